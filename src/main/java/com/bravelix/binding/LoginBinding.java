/*
 * Declares typed fields for the login button and the username and password inputs of the
 * activity_login layout, on top of ViewDataBinding. inflate passes the default binding component
 * to inflateWithComponent, and LoginBindingImpl subclasses this type.
 */
package com.bravelix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public abstract class LoginBinding extends ViewDataBinding {

    public final Button loginButton;
    public final EditText usernameInput;
    public final EditText passwordInput;

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginButton, EditText usernameInput, EditText passwordInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // The layout is inflated with no parent and left unattached, so the caller must place the
        // root view in its own container.
        return (LoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

}
