/*
 * Binds the profile layout to a ProfileViewModel and starts a single profile fetch when the screen
 * is created. The task answers through onResult, which copies the username and profile details
 * from the reply into the view model; the layout then shows them because the lifecycle owner is
 * set before the fetch starts.
 */
package com.bravelix.ui.profile;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bravelix.R;
import com.bravelix.actions.ProfileTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.ProfileBinding;
import com.bravelix.response.ProfileResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.BooleanUtils;

/**
 * Shows the profile returned by ProfileTask.
 */
public class ProfileActivity extends BaseActivity implements ResultCallback {
    private ProfileBinding binding;
    private ProfileViewModel viewModel;

    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        new ProfileTask(this, this).fetchProfile();
    }

    @Override
    public void onResult(Result result) {
        // Replies with another tag, or whose data is not a ProfileResponse, are ignored.
        if (BooleanUtils.equalIntegers(result.getTag(), ProfileTask.classTag)) {
            if (result.getData() instanceof ProfileResponse) {
                ProfileResponse response = (ProfileResponse) result.getData();
                viewModel.setUsername(response.getData().getUsername());
                viewModel.setProfile(response.getData().getProfile());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
