/*
 * Declares the support log's reply button and message RecyclerView, plus the SupportViewViewModel
 * being bound. SupportLogBindingImpl supplies setViewModel, which stores the model and requests a
 * rebind so the reply input follows its reply text.
 */
package com.bravelix.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.ui.support.SupportViewViewModel;

public abstract class SupportLogBinding extends ViewDataBinding {

    public final Button replyButton;
    public final RecyclerView supportLogList;

    protected SupportViewViewModel viewModel;

    protected SupportLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button replyButton, RecyclerView supportLogList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.replyButton = replyButton;
        this.supportLogList = supportLogList;
    }

    public abstract void setViewModel(SupportViewViewModel _vm);

}
