/*
 * Binds the activity_change_password layout without a view model. The static inflate methods
 * inflate it with no parent and cast the result to this type, so the layout must produce a
 * subclass of it. The constructor only stores the button and the three password inputs.
 */
package com.bravelix.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public abstract class AbstractChangePasswordBinding extends ViewDataBinding {

    public final android.widget.Button btnChange;
    public final android.widget.EditText etPasswordNew;
    public final android.widget.EditText etPasswordNewConfirm;
    public final android.widget.EditText etPasswordOld;
    /**
     * Arguments come in the order button, new, confirm, old, which is not the field order, so a
     * subclass has to pass its views in exactly this sequence.
     */
    protected AbstractChangePasswordBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button btnChange
        , android.widget.EditText etPasswordNew
        , android.widget.EditText etPasswordNewConfirm
        , android.widget.EditText etPasswordOld
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnChange = btnChange;
        this.etPasswordNew = etPasswordNew;
        this.etPasswordNewConfirm = etPasswordNewConfirm;
        this.etPasswordOld = etPasswordOld;
    }
    public static AbstractChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AbstractChangePasswordBinding inflate(LayoutInflater inflater, Object component) {
        return (AbstractChangePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
    }
}
