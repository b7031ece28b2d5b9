/*
 * Binds a profile details layout to a ProfileViewModel: a username LiveData fills tvUsername, and
 * a profile LiveData fills nine other text views from one ProfileDataProfileResponse. Changes from
 * either source, a new view model or invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears the bits under the lock before re-reading only the sources they
 * cover. The constructor maps thirteen views, passing the table and update button to
 * ProfileBinding and keeping the scroll root and the ten text views.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bravelix.R;
import com.bravelix.response.ProfileDataProfileResponse;
import com.bravelix.ui.profile.ProfileViewModel;

public class ProfileDetailsBinding extends ProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollRoot;
    private final TextView tvCreated;
    private final TextView tvDailyLimit;
    private final TextView tvEmail;
    private final TextView tvFullName;
    private final TextView tvLastLogin;
    private final TextView tvMobileNumber;
    private final TextView tvPasswordExpire;
    private final TextView tvPinExpire;
    private final TextView tvSmsMasking;
    private final TextView tvUsername;
    /**
     * Bits: 1 means the username changed, 2 the profile changed, 4 the view model was replaced, 8
     * a full rebind.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll root takes slot 0 and the text views slots 1 to 10; only the table and button
        // need explicit ids here, at 11 and 12.
        sViewsWithIds.put(R.id.tl_profile, 11);
        sViewsWithIds.put(R.id.btn_update_profile, 12);
    }

    public ProfileDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ProfileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes the username LiveData, slot 1 the profile LiveData.
        super(bindingComponent, root, 2, (Button) bindings[12], (TableLayout) bindings[11]);
        // Every bit stays set until invalidateAll narrows it to the full-rebind bit.
        this.mDirtyFlags = -1;
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.tvFullName = (TextView) bindings[1];
        this.tvFullName.setTag(null);
        // tvLastLogin sits at slot 10, after tvCreated at 9, even though it is assigned before the
        // others.
        this.tvLastLogin = (TextView) bindings[10];
        this.tvLastLogin.setTag(null);
        this.tvEmail = (TextView) bindings[2];
        this.tvEmail.setTag(null);
        this.tvMobileNumber = (TextView) bindings[3];
        this.tvMobileNumber.setTag(null);
        this.tvUsername = (TextView) bindings[4];
        this.tvUsername.setTag(null);
        this.tvSmsMasking = (TextView) bindings[5];
        this.tvSmsMasking.setTag(null);
        this.tvDailyLimit = (TextView) bindings[6];
        this.tvDailyLimit.setTag(null);
        this.tvPasswordExpire = (TextView) bindings[7];
        this.tvPasswordExpire.setTag(null);
        this.tvPinExpire = (TextView) bindings[8];
        this.tvPinExpire.setTag(null);
        this.tvCreated = (TextView) bindings[9];
        this.tvCreated.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 1; other ids return false and leave the flags unchanged.
     */
    private boolean onChangeViewModelUsername(LiveData<String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 2 for fieldId 0 only, which makes executeBindings re-read the whole profile and
     * rewrite all nine profile text views.
     */
    private boolean onChangeViewModelProfile(LiveData<ProfileDataProfileResponse> ViewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model and sets bit 4, which passes both masks 13 and 14, then notifies property
     * id 5, the id setVariable maps to this method.
     */
    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because bit 8 satisfies both masks and refreshes every
            // view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;

        String profileEmailAddress = null;
        String profileLastLogin = null;
        String profileCreated = null;
        String profileMobileNumber = null;
        String profileDailyLimit = null;
        ProfileDataProfileResponse viewModelProfileGetValue = null;
        String profilePasswordExpire = null;
        String viewModelUsernameGetValue = null;
        String profileSmsMasking = null;
        String profileFullName = null;
        String profilePinExpire = null;
        LiveData<String> viewModelUsername = null;
        // Mask 13 is the full, view model and username bits; 14 is the full, view model and
        // profile bits. Example: a profile update alone sets flags 2, so 13 & 2 is 0 and
        // tvUsername is left as it is while every profile field is refreshed.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                viewModelUsername = viewModel != null ? viewModel.getUsername() : null;
                updateLiveDataRegistration(0, viewModelUsername);

                viewModelUsernameGetValue = viewModelUsername != null ? viewModelUsername.getValue() : null;
            }
            if ((14 & dirtyFlags) != 0) {
                LiveData<ProfileDataProfileResponse> viewModelProfile = viewModel != null ? viewModel.getProfile() : null;
                updateLiveDataRegistration(1, viewModelProfile);

                viewModelProfileGetValue = viewModelProfile != null ? viewModelProfile.getValue() : null;
                // When the profile value is null, all nine strings stay null, so every profile
                // text view is set to null rather than keeping its old text.
                if (viewModelProfileGetValue != null) {
                    profileSmsMasking = viewModelProfileGetValue.getSmsMasking();
                    profilePinExpire = viewModelProfileGetValue
                            .getPinExpire();
                    profileCreated = viewModelProfileGetValue
                            .getCreated();
                    profileFullName = viewModelProfileGetValue.getFullName();
                    profileEmailAddress = viewModelProfileGetValue.getEmailAddress();
                    profileDailyLimit = viewModelProfileGetValue
                            .getDailyLimit();
                    profileMobileNumber = viewModelProfileGetValue.getMobileNumber();
                    profilePasswordExpire = viewModelProfileGetValue.getPasswordExpire();
                    profileLastLogin = viewModelProfileGetValue.getLastLogin();
                }
            }
        }
        if ((14 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvSmsMasking, profileSmsMasking);

            TextViewBindingAdapter.setText(this.tvPinExpire, profilePinExpire);

            TextViewBindingAdapter.setText(this.tvCreated, profileCreated);

            TextViewBindingAdapter.setText(this.tvFullName, profileFullName);

            TextViewBindingAdapter.setText(this.tvLastLogin, profileLastLogin);
            TextViewBindingAdapter.setText(this.tvEmail, profileEmailAddress);

            TextViewBindingAdapter.setText(this.tvMobileNumber, profileMobileNumber);

            TextViewBindingAdapter.setText(this.tvDailyLimit, profileDailyLimit);

            TextViewBindingAdapter.setText(this.tvPasswordExpire, profilePasswordExpire);
        }
        // Username depends only on its own bits, and the two blocks touch different views, so
        // their order does not matter.
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvUsername, viewModelUsernameGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 5 returns false, telling the caller this binding does not own that
        // variable.
        if (5 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases match the registration slots in executeBindings; a true result from a helper is
        // what lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUsername((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelProfile((LiveData) object, fieldId);
            default:
                return false;
        }
    }
}
