/*
 * Abstract holder for the form that adds or returns a reseller payment: user id and name
 * TextViews, amount and description inputs, add and return RadioButtons, and a submit Button. Both
 * inflate overloads build it from R.layout.activity_reseller_add_return_payment with no parent and
 * without attaching it; the short form uses the default binding component.
 */
package com.bravelix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public abstract class ResellerAddReturnPaymentBinding extends ViewDataBinding {
    public final Button submitButton;

    public final EditText amountEdit;

    public final EditText descriptionEdit;

    public final RadioButton typeAddRadio;

    public final RadioButton typeReturnRadio;

    public final TextView userIdText;

    public final TextView userNameText;

    protected ResellerAddReturnPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton, EditText amountEdit, EditText descriptionEdit, RadioButton typeAddRadio,
            RadioButton typeReturnRadio, TextView userIdText, TextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.amountEdit = amountEdit;
        this.descriptionEdit = descriptionEdit;
        this.typeAddRadio = typeAddRadio;
        this.typeReturnRadio = typeReturnRadio;
        this.userIdText = userIdText;
        this.userNameText = userNameText;
    }

    public static ResellerAddReturnPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResellerAddReturnPaymentBinding inflate(LayoutInflater inflater, Object component) {
        // The cast succeeds only if the binding made for that layout is a
        // ResellerAddReturnPaymentBinding; otherwise it throws ClassCastException.
        return (ResellerAddReturnPaymentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reseller_add_return_payment, null, false, component);
    }
}
