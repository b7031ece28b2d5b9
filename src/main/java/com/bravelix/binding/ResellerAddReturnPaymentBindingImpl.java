/*
 * Concrete binding for the reseller payment form. mapBindings fills eight slots: the root
 * ScrollView at 0, and then by id the user id and name at 1-2, amount and description at 3-4, the
 * add and return radios at 5-6, and the submit button at 7. The layout has no expressions or
 * variables, so executeBindings only clears the dirty flag, and setVariable and onFieldChange
 * always return false.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public class ResellerAddReturnPaymentBindingImpl extends ResellerAddReturnPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final ScrollView scrollView;

    public ResellerAddReturnPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ResellerAddReturnPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7, the submit button, is passed first and the TextViews at slots 1 and 2 are passed
        // last, which matches the parent constructor's parameter order and not the slot order.
        super(bindingComponent, root, 0, (Button)bindings[7], (EditText)bindings[3], (EditText)bindings[4], (RadioButton)bindings[5], (RadioButton)bindings[6], (TextView)bindings[1], (TextView)bindings[2]);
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
            // Bit 0 stands for a full rebind and is the only flag this class sets. It stays set
            // until executeBindings zeroes it.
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
        viewsWithIds.put(R.id.tv_user_id, 1);
        viewsWithIds.put(R.id.tv_user_name, 2);
        viewsWithIds.put(R.id.et_amount, 3);
        viewsWithIds.put(R.id.et_description, 4);
        viewsWithIds.put(R.id.rb_type_add, 5);
        viewsWithIds.put(R.id.rb_type_return, 6);
        viewsWithIds.put(R.id.btn_balance_add_return, 7);
        sViewsWithIds = viewsWithIds;
    }
}
