/*
 * Holds the views of the activity_reseller_add layout as public final fields: the add button, six
 * text inputs, a LinearLayout for permissions and a TextView for the user id. The static inflate
 * methods inflate that layout without a parent and cast the result to this type, so the layout
 * must produce a subclass of it. No view model is involved.
 */
package com.bravelix.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public abstract class AbstractResellerAddBinding extends ViewDataBinding {

    public final android.widget.Button btnAddReseller;
    public final android.widget.EditText etEmail;
    public final android.widget.EditText etName;
    public final android.widget.EditText etPassword;
    public final android.widget.EditText etPhoneNumber;
    public final android.widget.EditText etPin;
    public final android.widget.EditText etUsername;
    public final android.widget.LinearLayout llPermissions;
    public final android.widget.TextView tvUserId;
    /**
     * The constructor just assigns each argument to its field, so a subclass has to match its
     * views to these nine parameters in this exact order.
     */
    protected AbstractResellerAddBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button btnAddReseller
        , android.widget.EditText etEmail
        , android.widget.EditText etName
        , android.widget.EditText etPassword
        , android.widget.EditText etPhoneNumber
        , android.widget.EditText etPin
        , android.widget.EditText etUsername
        , android.widget.LinearLayout llPermissions
        , android.widget.TextView tvUserId
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAddReseller = btnAddReseller;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etPhoneNumber = etPhoneNumber;
        this.etPin = etPin;
        this.etUsername = etUsername;
        this.llPermissions = llPermissions;
        this.tvUserId = tvUserId;
    }
    public static AbstractResellerAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AbstractResellerAddBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToParent false leaves attaching the returned root to the
        // caller.
        return (AbstractResellerAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_reseller_add, null, false, component);
    }
}
