/*
 * Callback for a tapped offer row, given its view and position.
 */
package com.bravelix.ui.offer;

import android.view.View;

public interface OfferItemListener {
    void onOfferItemClick(View view, int position);
}
