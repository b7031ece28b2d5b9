/*
 * Submits the user's PIN for two-step verification with the device id and stored access token, and
 * passes the reply body to the callback as a tagged Result. This method does not inspect whether
 * the PIN was accepted; that is read from the reply by the callback.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.TwoStepApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.TwoStepRequest;
import com.bravelix.response.TwoStepResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies the PIN (action "twostep") and hands the reply to the callback.
 */
public class TwoStepTask extends BasePresenter {

    /**
     * Class-name hash used to tag two-step Results.
     */
    public static Integer classTag = TwoStepTask.class.getName().hashCode();

    public TwoStepTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchTwoStep(String pin) {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        TwoStepApi api = RetrofitManager.createRetrofit(context).create(TwoStepApi.class);
        Call<TwoStepResponse> call = api.twoStep(new TwoStepRequest(deviceId, pin, key));
        showProgress();
        call.enqueue(new Callback<TwoStepResponse>() {
            @Override
            public void onFailure(Call<TwoStepResponse> call, Throwable t) {
                hideProgress();
                // A dedicated two-step failure message is shown after hiding progress; no Result
                // follows.
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.two_step_failed)
                );
            }

            @Override
            public void onResponse(Call<TwoStepResponse> call, Response<TwoStepResponse> response) {
                callback.onResult(new Result(response.body(), classTag));
                // Progress is hidden only after the callback returns.
                hideProgress();
            }
        });
    }
}
