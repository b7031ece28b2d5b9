/*
 * Holds two Button references and a RecyclerView as public final fields, plus a
 * BillPayHistoryViewModel in a protected field that a subclass fills through setViewModel.
 */
package com.bravelix.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBillPayListBinding extends ViewDataBinding {

    /**
     * Null until setViewModel is called, and BillPayListBindingImpl reads it on every refresh.
     */
    protected com.bravelix.ui.billpay.BillPayHistoryViewModel mViewModel;
    public final android.widget.Button btnNextHistory;
    public final android.widget.Button btnPreviousHistory;
    public final androidx.recyclerview.widget.RecyclerView rvPaymentHistory;
    // the close-search button is passed in but not kept
    protected AbstractBillPayListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button btnCloseSearch
        , android.widget.Button btnNextHistory
        , android.widget.Button btnPreviousHistory
        , androidx.recyclerview.widget.RecyclerView rvPaymentHistory
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnNextHistory = btnNextHistory;
        this.btnPreviousHistory = btnPreviousHistory;
        this.rvPaymentHistory = rvPaymentHistory;
    }
    public abstract void setViewModel(com.bravelix.ui.billpay.BillPayHistoryViewModel ViewModel);

}
