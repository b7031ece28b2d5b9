/*
 * Binds the support list layout: it finds the root LinearLayout and the RecyclerView and exposes
 * the latter as supportList. No expressions are bound, so setVariable and onFieldChange always
 * return false and a binding pass only clears the dirty state.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.ui.support.SupportListViewModel;

public class SupportListBindingImpl extends SupportListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 1 and the root slot 0, giving the two slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.rv_support_list, 1);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SupportListBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SupportListBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed.
        super(dataBindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(SupportListViewModel viewModel) {}

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings reports true until the next executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so a caller setting one learns that it was not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
