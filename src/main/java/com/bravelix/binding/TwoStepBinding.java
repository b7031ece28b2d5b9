/*
 * Abstract binding for the two-step layout that exposes its button and text field and inflates the
 * layout through the data binding library, casting the result to this type.
 */
package com.bravelix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravelix.R;

public abstract class TwoStepBinding extends ViewDataBinding {
    public final Button btnTwoStep;
    public final EditText etTwoStep;

    protected TwoStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             Button btnTwoStep,
                             EditText etTwoStep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTwoStep = btnTwoStep;
        this.etTwoStep = etTwoStep;
    }

    /**
     * Uses the default binding component registered with DataBindingUtil.
     */
    public static TwoStepBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoStepBinding inflateWithComponent(LayoutInflater inflater,
                                                      Object bindingComponent) {
        // Passes no parent and attachToParent false, so the caller must add the returned root view
        // to a hierarchy itself.
        return (TwoStepBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_two_step, null, false, bindingComponent);
    }
}
