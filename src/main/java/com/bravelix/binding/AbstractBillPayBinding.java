/*
 * Declares a holder for one form's views: the constructor stores a Button, five EditTexts and a
 * Spinner as public final fields, and a BillPayProviderViewModel is kept in a protected field. A
 * concrete subclass supplies the views and implements setViewModel to store the model and refresh
 * the screen.
 */
package com.bravelix.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBillPayBinding extends ViewDataBinding {

    /**
     * Stays null until setViewModel stores a model, and BillPayBindingImpl reads it on every
     * refresh.
     */
    protected com.bravelix.ui.billpay.BillPayProviderViewModel mViewModel;
    public final android.widget.Button btnSend;
    public final android.widget.EditText etAccountArea;
    public final android.widget.EditText etAccountNumber;
    public final android.widget.EditText etAccountTitle;
    public final android.widget.EditText etAmount;
    public final android.widget.EditText etNote;
    public final android.widget.Spinner spProvides;
    protected AbstractBillPayBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button btnSend
        , android.widget.EditText etAccountArea
        , android.widget.EditText etAccountNumber
        , android.widget.EditText etAccountTitle
        , android.widget.EditText etAmount
        , android.widget.EditText etNote
        , android.widget.Spinner spProvides
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSend = btnSend;
        this.etAccountArea = etAccountArea;
        this.etAccountNumber = etAccountNumber;
        this.etAccountTitle = etAccountTitle;
        this.etAmount = etAmount;
        this.etNote = etNote;
        this.spProvides = spProvides;
    }
    public abstract void setViewModel(com.bravelix.ui.billpay.BillPayProviderViewModel ViewModel);

}
