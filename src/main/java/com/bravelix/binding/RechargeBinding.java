/*
 * Abstract holder for the recharge screen's views: pay button, amount and phone inputs, contact
 * button, the type RadioGroup with skittoRadio, and the country and operator Spinners. It also
 * keeps the RechargeViewModel that subclasses supply through setViewModel.
 */
package com.bravelix.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.bravelix.ui.recharge.RechargeViewModel;

public abstract class RechargeBinding extends ViewDataBinding {
    public final Button payButton;

    public final EditText amountInput;

    public final EditText phoneNumberInput;

    public final ImageButton contactButton;

    public final RadioButton skittoRadio;

    public final RadioGroup typeGroup;

    public final Spinner countrySpinner;

    public final Spinner operatorSpinner;

    /**
     * Null until a subclass's setViewModel assigns it, so code that reads it must handle a missing
     * model.
     */
    protected RechargeViewModel viewModel;

    /**
     * postpaidRadio and prepaidRadio are accepted but get no field; only skittoRadio is stored.
     */
    protected RechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button payButton,
            EditText amountInput, EditText phoneNumberInput, ImageButton contactButton, RadioButton postpaidRadio,
            RadioButton prepaidRadio, RadioButton skittoRadio, RadioGroup typeGroup, Spinner countrySpinner,
            Spinner operatorSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
        this.amountInput = amountInput;
        this.phoneNumberInput = phoneNumberInput;
        this.contactButton = contactButton;
        this.skittoRadio = skittoRadio;
        this.typeGroup = typeGroup;
        this.countrySpinner = countrySpinner;
        this.operatorSpinner = operatorSpinner;
    }

    public abstract void setViewModel(RechargeViewModel viewModel);
}
