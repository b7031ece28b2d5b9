/*
 * Abstract holder for the reseller list screen: an add Button and the RecyclerView of resellers,
 * with setViewModel declared for a ResellerListViewModel. It has no field for the view model.
 */
package com.bravelix.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.ui.reseller.ResellerListViewModel;

public abstract class ResellerListBinding extends ViewDataBinding {
    public final Button addButton;

    public final RecyclerView resellerRecyclerView;

    protected ResellerListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button addButton,
            RecyclerView resellerRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.resellerRecyclerView = resellerRecyclerView;
    }

    public abstract void setViewModel(ResellerListViewModel viewModel);
}
