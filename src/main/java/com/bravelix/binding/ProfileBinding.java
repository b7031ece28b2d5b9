/*
 * Abstract base exposing the profile table and update button and holding the ProfileViewModel that
 * a subclass stores in setViewModel and reads when it rebinds.
 */
package com.bravelix.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

import com.bravelix.ui.profile.ProfileViewModel;

public abstract class ProfileBinding extends ViewDataBinding {

    public final Button btnUpdateProfile;
    public final TableLayout tlProfile;
    /**
     * Null until setViewModel is called; ProfileDetailsBinding handles null by showing null text.
     */
    protected ProfileViewModel viewModel;

    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, Button btnUpdateProfile, TableLayout tlProfile) {
        super(bindingComponent, root, localFieldCount);
        this.btnUpdateProfile = btnUpdateProfile;
        this.tlProfile = tlProfile;
    }

    public abstract void setViewModel(ProfileViewModel ProfileViewModel);
}
