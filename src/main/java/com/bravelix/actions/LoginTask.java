/*
 * Sends the username and password together with the device id to the login endpoint and returns
 * the reply body to the callback as a tagged Result. No stored access token is read or sent here.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.LoginApi;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.LoginRequest;
import com.bravelix.response.LoginResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in (action "login") and hands the reply, which carries the access token, to the callback.
 */
public class LoginTask extends BasePresenter {

    /**
     * Hash of the class name; identifies login Results in a shared callback.
     */
    public static Integer classTag = LoginTask.class.getName().hashCode();

    public LoginTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void login(String username, String password) {
        String deviceId = DeviceUtils.getDeviceId(context);
        LoginApi api = RetrofitManager.createRetrofit(context).create(LoginApi.class);
        Call<LoginResponse> call = api.login(new LoginRequest(deviceId, username, password));
        showProgress();
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideProgress();
                // A login-specific failure message is shown rather than the generic fetch error;
                // the callback receives nothing.
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.login_failed)
                );
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
