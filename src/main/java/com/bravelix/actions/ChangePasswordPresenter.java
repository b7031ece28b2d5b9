/*
 * Changes either the account password or the PIN by posting a ChangePasswordRequest whose action
 * is "password" or "pin". Both go through the same ChangePasswordApi call and follow one flow.
 * Each shows the spinner, forwards the raw reply body to the callback tagged with classTag, then
 * passes the server's response and message to AlertScreen's showAlertDomain. If reading the reply
 * fails, it falls back to a local failure message. A transport failure shows that message without
 * calling the callback.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.ChangePasswordApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.ChangePasswordRequest;
import com.bravelix.response.ChangePasswordResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter extends AlertScreen {

    public static Integer classTag = ChangePasswordPresenter.class.getName().hashCode();

    public ChangePasswordPresenter(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * oldPassword and password are sent exactly as given; no local validation or comparison
     * happens here.
     */
    public void changePassword(String oldPassword, String password) {

        ChangePasswordApi api = RetrofitManager.createRetrofit(context).create(ChangePasswordApi.class);

        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);

        // This is the same request type that changePin uses; only the action string and the
        // failure message differ.
        Call<ChangePasswordResponse> call = api.changePassword(new ChangePasswordRequest(deviceId, "password",
                oldPassword, password, key));

        showProgress();

        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.password_change_failed)
                );
                hideProgress();
            }

            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> retrofitResponse) {
                // This is called even when body() is null, so the callback must accept a Result
                // with null data.
                callback.onResult(new Result(retrofitResponse.body(), classTag));
                // A null body or null data makes the chained getters throw. The catch turns that,
                // or any exception from showAlertDomain, into the generic password-failure dialog,
                // so hideProgress below still runs.
                try {
                    showAlertDomain(retrofitResponse.body().getResponse(),
                            retrofitResponse.body().getData().getMessage());
                } catch (Exception t) {
                    showMessageDialog(
                            context.getString(R.string.error_string),
                            context.getString(R.string.password_change_failed)
                    );
                }
                hideProgress();
            }
        });
    }

    /**
     * Mirror of changePassword with the action "pin"; its failures show pin_change_failed instead.
     */
    public void changePin(String oldPin, String pin) {

        ChangePasswordApi api = RetrofitManager.createRetrofit(context).create(ChangePasswordApi.class);

        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);

        Call<ChangePasswordResponse> call = api.changePassword(new ChangePasswordRequest(deviceId, "pin",
                oldPin, pin, key));

        showProgress();

        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.pin_change_failed)
                );
                hideProgress();
            }

            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> retrofitResponse) {
                callback.onResult(new Result(retrofitResponse.body(), classTag));
                // Same fallback as changePassword: any exception here yields the PIN failure
                // dialog, and the spinner is still hidden afterwards.
                try {
                    showAlertDomain(retrofitResponse.body().getResponse(),
                            retrofitResponse.body().getData().getMessage());
                } catch (Exception t) {
                    showMessageDialog(
                            context.getString(R.string.error_string),
                            context.getString(R.string.pin_change_failed)
                    );
                }
                hideProgress();
            }
        });
    }


}
