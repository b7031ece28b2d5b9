/*
 * Sets a view's visibility from a nullable Boolean: null gives View.GONE, and otherwise
 * BooleanUtils.isTrue chooses between VISIBLE and GONE.
 */
package com.bravelix.bindingadapters;

import android.view.View;

import com.bravelix.util.BooleanUtils;

public class VisibilityBindingAdapters {

    public static void setViewVisibility(View view, Boolean shouldShow) {
        if (shouldShow == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(BooleanUtils.isTrue(shouldShow) ? View.VISIBLE : View.GONE);
        }
    }
}
