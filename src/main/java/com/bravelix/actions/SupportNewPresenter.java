/*
 * Opens a support request by posting the action "support" with the sub-action "new", the subject
 * and the message. A reply with a body is shown in a dialog titled with the server's response over
 * its msg, then forwarded to the callback tagged with classTag. A transport failure or a reply
 * without a body shows the support_new_failed error and skips the callback.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.SupportApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.SupportNewRequest;
import com.bravelix.response.SupportNewResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SupportNewPresenter extends AlertScreen {

    public static Integer classTag = SupportNewPresenter.class.getName().hashCode();

    public SupportNewPresenter(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void createSupportTicket(String subject, String message) {
        String deviceId = DeviceUtils.getDeviceId(context);
        SupportApi newSupportApi = RetrofitManager.createRetrofit(context).create(SupportApi.class);
        String key = AuthPrefs.getAccessToken(context);
        // subject and message are sent as given; no length or emptiness check is made here.
        SupportNewRequest request = new SupportNewRequest(deviceId,
                "support", "new", subject, message, key);

        Call<SupportNewResponse> call = newSupportApi.newSupport(request);

        showProgress();

        call.enqueue(new Callback<SupportNewResponse>() {
            @Override
            public void onFailure(Call<SupportNewResponse> call, Throwable t) {
                showErrorDialog(R.string.error_string, R.string.support_new_failed);
                hideProgress();
            }

            @Override
            public void onResponse(Call<SupportNewResponse> call, Response<SupportNewResponse> response) {
                // A non-2xx reply has no body and ends as a failed call.
                if (response.body() == null) {
                    // The exception only fills onFailure's parameter; onFailure ignores it and
                    // shows the fixed support_new_failed dialog.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The dialog appears before the callback runs, and the spinner is hidden only
                // after both.
                showMessageDialog(
                        response.body().getResponse(),
                        response.body().getData().getMsg()
                );
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }

}
