/*
 * Abstract holder for the domain-entry screen's EditText and Button. Both inflate overloads create
 * the binding from R.layout.activity_domain with no parent and without attaching it; the
 * one-argument form passes DataBindingUtil's default component.
 */
package com.bravelix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public abstract class DomainBinding extends ViewDataBinding {
    public final Button domainButton;

    public final EditText domainEdit;

    protected DomainBinding(Object _bindingComponent, View _root, int _localFieldCount, Button domainButton,
            EditText domainEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.domainButton = domainButton;
        this.domainEdit = domainEdit;
    }

    public static DomainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DomainBinding inflate(LayoutInflater inflater, Object component) {
        // The cast succeeds only if the binding made for activity_domain is a DomainBinding;
        // otherwise it throws ClassCastException.
        return (DomainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_domain, null, false, component);
    }
}
