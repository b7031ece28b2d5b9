/*
 * Sends one rate change for a user, service and prefix and reports the outcome twice: a message
 * dialog built from the server's reply, then a tagged Result to the callback. Transport failures
 * and replies without a body both end in the operation-failed warning with no Result.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.RateApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.RateEditRequest;
import com.bravelix.response.RateEditResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Changes one rate (action "rateedit"), shows the server's answer in a message dialog and hands
 * the reply to the callback.
 */
public class RateEditTask extends BasePresenter {

    /**
     * Class-name hash identifying rate-edit Results.
     */
    public static Integer classTag = RateEditTask.class.getName().hashCode();

    public RateEditTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * enabled is sent as "1" or "0".
     */
    public void editRate(String userId, String serviceId, String prefix, String type, boolean enabled) {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        RateApi api = RetrofitManager.createRetrofit(context).create(RateApi.class);
        // Arguments go in the order device id, user id, service id, prefix, type, flag, token.
        Call<RateEditResponse> call = api.editRate(new RateEditRequest(deviceId, userId, serviceId, prefix, type,
                enabled ? "1" : "0", key));
        showProgress();
        call.enqueue(new Callback<RateEditResponse>() {
            @Override
            public void onFailure(Call<RateEditResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.warning_operation_failed)
                );
            }

            @Override
            public void onResponse(Call<RateEditResponse> call, Response<RateEditResponse> response) {
                // A non-2xx reply has no body and ends as a failed call.
                if (response.body() == null) {
                    // Reusing onFailure keeps one exit path: it hides progress and shows the
                    // warning, so returning here skips the callback.
                    onFailure(call, new HttpException(response));
                    return;
                }
                hideProgress();
                // The dialog title is the reply's response value and its text is the data message;
                // the dialog is opened before the callback runs.
                showMessageDialog(response.body().getResponse(), response.body().getData().getMessage());
                callback.onResult(new Result(response.body(), classTag));
            }
        });
    }
}
