/*
 * Abstract view holder for the dashboard layout: it exposes the RecyclerView and keeps the
 * DashboardViewModel that DashboardBindingImpl reads its text values from. The implementation's
 * setViewModel stores the model and schedules a rebind.
 */
package com.bravelix.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.ui.dashboard.DashboardViewModel;

public abstract class DashboardBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected DashboardViewModel viewModel;

    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(DashboardViewModel viewModel);
}
