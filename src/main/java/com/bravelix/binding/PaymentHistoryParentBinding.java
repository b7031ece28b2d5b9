/*
 * Abstract base holding the payment history list and balance title views plus a
 * ParentHistoryViewModel reference, which subclasses such as PaymentBalanceBinding set and bind.
 */
package com.bravelix.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.ui.payment.ParentHistoryViewModel;

public abstract class PaymentHistoryParentBinding extends ViewDataBinding {

    public final RecyclerView rvPaymentHistory;
    public final TextView tvBalanceTitle;
    /**
     * Written by the subclass's setViewModel and read during its executeBindings; null until set.
     */
    protected ParentHistoryViewModel viewModel;

    protected PaymentHistoryParentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvPaymentHistory, TextView tvBalanceTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rvPaymentHistory = rvPaymentHistory;
        this.tvBalanceTitle = tvBalanceTitle;
    }

    public abstract void setViewModel(ParentHistoryViewModel ParentHistoryViewModel);
}
