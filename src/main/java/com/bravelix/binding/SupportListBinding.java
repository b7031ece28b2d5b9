/*
 * Declares the support list's RecyclerView and an abstract setViewModel that takes a
 * SupportListViewModel; unlike the other bindings here, it holds no view model field.
 */
package com.bravelix.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.ui.support.SupportListViewModel;

public abstract class SupportListBinding extends ViewDataBinding {

    public final RecyclerView supportList;

    protected SupportListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView supportList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.supportList = supportList;
    }

    public abstract void setViewModel(SupportListViewModel _vm);
}
