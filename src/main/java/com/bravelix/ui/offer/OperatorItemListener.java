/*
 * Callback for a tapped operator row, with its view, position and a flag.
 */
package com.bravelix.ui.offer;

import android.view.View;

public interface OperatorItemListener {
    void onOperatorItemClick(View view, int position, boolean bool);
}
