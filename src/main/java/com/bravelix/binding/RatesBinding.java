/*
 * Data-binding base for the rates screen: holds the list and title views from the root layout and
 * requires subclasses to accept a RatesViewModel.
 */
package com.bravelix.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.ui.rates.RatesViewModel;

public abstract class RatesBinding extends ViewDataBinding {
    public final RecyclerView ratesList;
    public final TextView titleView;

    protected RatesBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView ratesList, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.ratesList = ratesList;
        this.titleView = titleView;
    }

    /**
     * Implemented by the generated binding to attach the view model used by layout expressions.
     */
    public abstract void setViewModel(RatesViewModel viewModel);

}
