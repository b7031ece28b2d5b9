package com.bravelix.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.ui.payment.PaymentHistoryViewModel;

/**
 * Base binding holding three buttons and the payment list. The view model field is left to the
 * subclass's setViewModel.
 */
public abstract class PaymentBinding extends ViewDataBinding {

    public final Button confirmButton;
    public final Button cancelButton;
    public final Button retryButton;
    public final RecyclerView paymentList;

    protected PaymentHistoryViewModel viewModel;

    protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             Button confirmButton, Button cancelButton, Button retryButton, RecyclerView paymentList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
        this.paymentList = paymentList;
    }

    public abstract void setViewModel(PaymentHistoryViewModel _vm);

}
