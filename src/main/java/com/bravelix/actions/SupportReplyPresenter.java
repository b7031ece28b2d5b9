/*
 * Posts a reply to the support item identified by id, using the action "support" and the
 * sub-action "reply". A reply with a body is shown through AlertScreen's showAlertRecreate with
 * the server's response and message. A transport failure or a reply without a body goes to
 * showAlertResources with the support_new_failed string. The class has no classTag and never calls
 * the callback, so results reach the user only through those alerts.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.SupportApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.SupportReplyRequest;
import com.bravelix.response.SupportReplyResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SupportReplyPresenter extends AlertScreen {

    public SupportReplyPresenter(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void replyToSupport(String id, String reply) {
        String deviceId = DeviceUtils.getDeviceId(context);
        SupportApi replyApi = RetrofitManager.createRetrofit(context).create(SupportApi.class);
        String key = AuthPrefs.getAccessToken(context);

        SupportReplyRequest request = new SupportReplyRequest(deviceId, "support",
                "reply", id, reply, key);

        Call<SupportReplyResponse> call = replyApi.replySupport(request);

        showProgress();

        call.enqueue(new Callback<SupportReplyResponse>() {
            @Override
            public void onFailure(Call<SupportReplyResponse> call, Throwable t) {
                showAlertResources(R.string.error_string, R.string.support_new_failed);
                hideProgress();
            }

            @Override
            public void onResponse(Call<SupportReplyResponse> call, Response<SupportReplyResponse> response) {
                // A non-2xx reply has no body and ends as a failed call.
                if (response.body() == null) {
                    // onFailure ignores the exception and shows the same error alert as for a
                    // network failure.
                    onFailure(call, new HttpException(response));
                    return;
                }
                showAlertRecreate(response.body().getResponse(), response.body().getData().getMessage());

                hideProgress();
            }
        });
    }

}
