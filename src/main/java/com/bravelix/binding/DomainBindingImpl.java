/*
 * Concrete binding for the domain layout. mapBindings fills three slots: the root LinearLayout at
 * 0, the EditText at 1 and the Button at 2. The layout has no variables or observed fields, so a
 * rebind only clears the dirty flag, and setVariable and onFieldChange always return false.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public class DomainBindingImpl extends DomainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public DomainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DomainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 because the parent constructor takes the button first and
        // the edit text second.
        super(bindingComponent, root, 0, (Button)bindings[2], (EditText)bindings[1]);
        this.mDirtyFlags = ~0L;
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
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
            // Bit 0 is the only flag used. It replaces the ~0L from the constructor, so
            // hasPendingBindings reports true until the first executeBindings runs.
            this.mDirtyFlags = 1L;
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

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_domain, 1);
        viewsWithIds.put(R.id.bt_domain, 2);
        sViewsWithIds = viewsWithIds;
    }
}
