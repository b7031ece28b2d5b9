/*
 * Fetches the signed-in user's profile using the stored access token and device id and passes the
 * reply body to the callback as a tagged Result. The request runs asynchronously; this method
 * returns as soon as it is queued.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.ProfileApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.ProfileRequest;
import com.bravelix.response.ProfileResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's profile (action "profile") and hands the reply to the callback.
 */
public class ProfileTask extends BasePresenter {

    /**
     * Derived from the class name's hashCode; lets a shared callback recognize profile Results.
     */
    public static Integer classTag = ProfileTask.class.getName().hashCode();

    public ProfileTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchProfile() {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        ProfileApi api = RetrofitManager.createRetrofit(context).create(ProfileApi.class);
        Call<ProfileResponse> call = api.profile(new ProfileRequest(deviceId, key));
        showProgress();
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Network or conversion failure: hide progress, then show the generic fetch error;
                // no Result is sent.
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // body() is null for a non-2xx status and is passed on unchanged.
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
