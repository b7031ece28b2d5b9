/*
 * Binds the PIN-change layout. mapBindings fills five slots: the root ScrollView at 0, three
 * EditTexts at 1-3 and a Button at 4, and the constructor passes them on to the parent
 * constructor. The layout has no binding expressions, variables or observed fields, so
 * executeBindings only clears the dirty flag, while setVariable and onFieldChange always return
 * false.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public class ChangePinBindingImpl extends AbstractChangePinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final ScrollView scrollView;

    public ChangePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChangePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, since nothing is observed. The Button at slot 4 is passed ahead
        // of the EditTexts at slots 1-3.
        super(bindingComponent, root, 0, (Button)bindings[4], (EditText)bindings[1], (EditText)bindings[2], (EditText)bindings[3]);
        this.mDirtyFlags = ~0L;
        this.scrollView = (ScrollView)bindings[0];
        this.scrollView.setTag(null);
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
            // Bit 0 alone marks a full rebind here. It overwrites the ~0L set in the constructor,
            // and hasPendingBindings stays true until executeBindings zeroes it.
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
        viewsWithIds.put(R.id.et_pin_old_change, 1);
        viewsWithIds.put(R.id.et_pin_new_change, 2);
        viewsWithIds.put(R.id.et_pin_new_confirm_change, 3);
        viewsWithIds.put(R.id.btn_change_change, 4);
        sViewsWithIds = viewsWithIds;
    }
}
