/*
 * Declares a holder whose only stored view is the save button, with its RatesViewModel kept in a
 * protected field that a subclass fills through setViewModel.
 */
package com.bravelix.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRatesEditBinding extends ViewDataBinding {

    protected com.bravelix.ui.rates.RatesViewModel mViewModel;
    public final android.widget.Button btnSave;
    protected AbstractRatesEditBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button btnSave
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
    }
    public abstract void setViewModel(com.bravelix.ui.rates.RatesViewModel ViewModel);

}
