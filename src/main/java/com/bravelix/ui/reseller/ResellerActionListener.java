/*
 * Callback for an action on a reseller item, with the action's id.
 */
package com.bravelix.ui.reseller;

import android.view.View;

import com.bravelix.response.ResellerDataResponse;

public interface ResellerActionListener {
    void onItemAction(View view, ResellerDataResponse item, int actionId);
}
