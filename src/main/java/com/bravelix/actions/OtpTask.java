/*
 * Asks the server to issue an OTP for the current device, authenticating with the stored access
 * token, and forwards the reply body to the callback as a tagged Result. Transport errors end in a
 * generic error dialog.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.OtpApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.OtpRequest;
import com.bravelix.response.OtpResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests a login OTP (action "otp") and hands the reply to the callback.
 */
public class OtpTask extends BasePresenter {

    /**
     * Class-name hash that marks OTP Results.
     */
    public static Integer classTag = OtpTask.class.getName().hashCode();

    public OtpTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void requestOtp() {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        OtpApi api = RetrofitManager.createRetrofit(context).create(OtpApi.class);
        // The request carries only the device id and access token; no phone number is sent from
        // here.
        Call<OtpResponse> call = api.otp(new OtpRequest(deviceId, key));
        showProgress();
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                // Progress is hidden before the dialog appears, and the callback is not notified.
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
