/*
 * Binds the login layout: the constructor finds the root LinearLayout and the three id-mapped
 * views, then marks the binding dirty. The layout has no variables or observed fields, so
 * setVariable and onFieldChange always return false and a binding pass only clears dirtyFlags.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public class LoginBindingImpl extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // and the constructor reads slots 1 to 3 for the inputs and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_username_login, 1);
        sViewsWithIds.put(R.id.et_password_login, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public LoginBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 4 is the slot count: the root plus the three ids above.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (Button) bindings[3], (EditText) bindings[1], (EditText) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 1;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
