/*
 * Keeps the username and profile details as LiveData for the bound profile layout. ProfileActivity
 * fills both through the setters, which use setValue and so must be called on the main thread.
 */
package com.bravelix.ui.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.ProfileDataProfileResponse;

/**
 * Holds the username and the profile details from the last profile response.
 */
public class ProfileViewModel extends ViewModel {
    private MutableLiveData<String> username = new MutableLiveData<>();
    private MutableLiveData<ProfileDataProfileResponse> profile = new MutableLiveData<>();

    public LiveData<String> getUsername() {
        return username;
    }

    public LiveData<ProfileDataProfileResponse> getProfile() {
        return profile;
    }

    public void setUsername(String username) {
        this.username.setValue(username);
    }

    public void setProfile(ProfileDataProfileResponse profile) {
        this.profile.setValue(profile);
    }
}
