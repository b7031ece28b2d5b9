/*
 * Declares typed fields for the support form's add and list buttons and its message and subject
 * inputs, plus the SupportFormViewModel being bound. SupportFormBindingImpl fills these from the
 * layout and implements setViewModel, which stores the model and schedules a rebind.
 */
package com.bravelix.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.bravelix.ui.support.SupportFormViewModel;

public abstract class SupportFormBinding extends ViewDataBinding {

    public final Button addSupportButton;
    public final Button listSupportButton;
    public final EditText messageInput;
    public final EditText subjectInput;

    protected SupportFormViewModel viewModel;

    protected SupportFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button addSupportButton, Button listSupportButton, EditText messageInput, EditText subjectInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addSupportButton = addSupportButton;
        this.listSupportButton = listSupportButton;
        this.messageInput = messageInput;
        this.subjectInput = subjectInput;
    }

    public abstract void setViewModel(SupportFormViewModel _vm);
}
