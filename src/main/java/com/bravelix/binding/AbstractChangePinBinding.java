/*
 * Binds the activity_change_pin layout without a view model. The static inflate methods inflate it
 * with no parent and cast the result to this type. The constructor only stores the change button
 * and the three PIN inputs.
 */
package com.bravelix.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public abstract class AbstractChangePinBinding extends ViewDataBinding {

    public final android.widget.Button btnChangePin;
    public final android.widget.EditText etPinNew;
    public final android.widget.EditText etPinNewConfirm;
    public final android.widget.EditText etPinOld;
    /**
     * Unlike the password binding, the old PIN input comes second here, ahead of new and confirm,
     * so a subclass passing views in the password binding's order would swap them.
     */
    protected AbstractChangePinBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button btnChangePin
        , android.widget.EditText etPinOld
        , android.widget.EditText etPinNew
        , android.widget.EditText etPinNewConfirm
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnChangePin = btnChangePin;
        this.etPinNew = etPinNew;
        this.etPinNewConfirm = etPinNewConfirm;
        this.etPinOld = etPinOld;
    }
    public static AbstractChangePinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AbstractChangePinBinding inflate(LayoutInflater inflater, Object component) {
        return (AbstractChangePinBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_pin, null, false, component);
    }
}
