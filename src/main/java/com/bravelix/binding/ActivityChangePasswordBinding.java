/*
 * Concrete binding for the password change layout, with no variables. mapBindings fills five
 * slots: the root ScrollView at 0 and four id-mapped views at 1–4. The constructor passes these
 * views to the superclass. setVariable and onFieldChange always return false, and executeBindings
 * only clears the dirty flag, so hasPendingBindings is true only between invalidateAll and the
 * next pass.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public class ActivityChangePasswordBinding extends AbstractChangePasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_password_old_change, 1);
        sViewsWithIds.put(R.id.et_password_new_change, 2);
        sViewsWithIds.put(R.id.et_password_new_confirm_change, 3);
        sViewsWithIds.put(R.id.btn_change_change, 4);
    }
    private final android.widget.ScrollView mboundView0;

    /**
     * Starts at -1 (all bits set), then the constructor's invalidateAll narrows it to 0x1. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    public ActivityChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag that located the root view, freeing it. setRootTag then stores
        // this binding on the root.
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
