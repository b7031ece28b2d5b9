/*
 * Concrete binding for the rates list layout. mapBindings fills three slots: the root ScrollView
 * at 0, the title TextView at 1 and the RecyclerView at 2, and these go to the superclass
 * constructor. No variables or fields are bound, so setVariable and onFieldChange always return
 * false, and executeBindings only clears the dirty flags.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public class ActivityRatesBinding extends RatesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rv_rates, 2);
    }
    private final android.widget.ScrollView mboundView0;

    private long mDirtyFlags = -1L;
    public ActivityRatesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRatesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the RecyclerView before the TextView, the reverse of their slot
        // numbers.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(com.bravelix.ui.rates.RatesViewModel ViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works here. It only makes hasPendingBindings true until the
                // scheduled executeBindings sets the flags to 0.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

}
