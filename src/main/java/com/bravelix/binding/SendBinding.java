/*
 * Abstract holder for the send screen's views: the send button, amount and phone inputs, contact
 * button, the ViewPager with its TabLayout, the cash-type and send-type RadioGroups, skittoRadio
 * and the operator Spinner. It also keeps the SendViewModel that SendBindingImpl reads from an
 * 18-slot view array in order to set visibility, the phone text and the RadioGroup listeners.
 */
package com.bravelix.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bravelix.ui.send.SendViewModel;

/**
 * Views of the send screen. Of the six RadioButtons passed to the constructor, only skittoRadio
 * is stored in a field.
 */
public abstract class SendBinding extends ViewDataBinding {
    public final Button sendButton;

    public final EditText amountSendEdit;

    public final EditText phoneEdit;

    public final ImageButton contactButton;

    public final ViewPager pager;

    public final RadioButton skittoRadio;

    /**
     * In SendBindingImpl its visibility follows the bkash LiveData, and its checked changes go to
     * SendModeListener.
     */
    public final RadioGroup cashTypeGroup;

    /**
     * In SendBindingImpl its visibility follows the flexiload-or-intopup LiveData, and its checked
     * changes go to SendTypeListener.
     */
    public final RadioGroup sendTypeGroup;

    public final Spinner operatorSpinner;

    public final TabLayout tabLayout;

    /**
     * SendBindingImpl.setViewModel assigns it before setting bit 6, and executeBindings reads it
     * once per pass.
     */
    protected SendViewModel viewModel;

    protected SendBinding(Object _bindingComponent, View _root, int _localFieldCount, Button sendButton,
            EditText amountSendEdit, EditText phoneEdit, ImageButton contactButton, ViewPager pager,
            RadioButton cashInRadio, RadioButton cashOutRadio, RadioButton postpaidRadio, RadioButton prepaidRadio,
            RadioButton sendMoneyRadio, RadioButton skittoRadio, RadioGroup cashTypeGroup, RadioGroup sendTypeGroup,
            Spinner operatorSpinner, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.amountSendEdit = amountSendEdit;
        this.phoneEdit = phoneEdit;
        this.contactButton = contactButton;
        this.pager = pager;
        this.skittoRadio = skittoRadio;
        this.cashTypeGroup = cashTypeGroup;
        this.sendTypeGroup = sendTypeGroup;
        this.operatorSpinner = operatorSpinner;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(SendViewModel viewModel);
}
