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

/**
 * View references of the recharge layout, plus the view model that the subclass binds.
 */
public abstract class RechargeBinding extends ViewDataBinding {
    public final Button submitButton;

    public final EditText amountEdit;

    public final EditText descriptionEdit;

    public final ImageButton contactButton;

    public final RadioButton typeRadio;

    public final RadioGroup typeGroup;

    public final Spinner operatorSpinner;

    public final Spinner rechargeSpinner;

    protected RechargeViewModel viewModel;

    /**
     * internetRadio and salesReportRadio are accepted but get no field; only typeRadio is stored.
     */
    protected RechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton,
            EditText amountEdit, EditText descriptionEdit, ImageButton contactButton, RadioButton internetRadio,
            RadioButton salesReportRadio, RadioButton typeRadio, RadioGroup typeGroup, Spinner operatorSpinner,
            Spinner rechargeSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.amountEdit = amountEdit;
        this.descriptionEdit = descriptionEdit;
        this.contactButton = contactButton;
        this.typeRadio = typeRadio;
        this.typeGroup = typeGroup;
        this.operatorSpinner = operatorSpinner;
        this.rechargeSpinner = rechargeSpinner;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(RechargeViewModel viewModel);
}
