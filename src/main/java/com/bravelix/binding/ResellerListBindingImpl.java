/*
 * Concrete binding for the reseller list. mapBindings fills three slots: the root NestedScrollView
 * at 0, the RecyclerView at 1 and the add Button at 2. No local fields are observed and
 * setVariable accepts no id, so executeBindings only clears the dirty flag and the rebind that
 * invalidateAll requests touches no view.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.ui.reseller.ResellerListViewModel;

public class ResellerListBindingImpl extends ResellerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final NestedScrollView rootScrollView;

    public ResellerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ResellerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Button at slot 2 goes before the RecyclerView at slot 1, matching the parent
        // constructor's order. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, (Button)bindings[2], (RecyclerView)bindings[1]);
        this.mDirtyFlags = ~0L;
        this.rootScrollView = (NestedScrollView)bindings[0];
        this.rootScrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the full-rebind flag here. Any non-zero value keeps hasPendingBindings true
            // until executeBindings clears it.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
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
    public void setViewModel(ResellerListViewModel viewModel) {
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rv_reseller, 1);
        viewsWithIds.put(R.id.btn_add_reseller, 2);
        sViewsWithIds = viewsWithIds;
    }
}
