/*
 * Declares typed fields for a payment screen's close-search, next and previous buttons and its
 * RecyclerView, plus the PaymentHistoryViewModel being bound. Subclasses must implement
 * setViewModel to accept that model.
 */
package com.bravelix.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.ui.payment.PaymentHistoryViewModel;

public abstract class PaymentBinding extends ViewDataBinding {

    public final Button closeSearchButton;
    public final Button nextButton;
    public final Button previousButton;
    public final RecyclerView paymentList;

    protected PaymentHistoryViewModel viewModel;

    protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             Button closeSearchButton, Button nextButton, Button previousButton, RecyclerView paymentList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeSearchButton = closeSearchButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.paymentList = paymentList;
    }

    public abstract void setViewModel(PaymentHistoryViewModel _vm);

}
