/*
 * Posts a "dopayment" request for another user and reports the outcome in a dialog. It extends
 * BasePresenter directly, so it only has the plain message dialog. A "VALID" reply gets the
 * localized success title, and any other reply uses the server's response string as the title. The
 * raw body goes to the callback, tagged with classTag, after the dialog. On a transport failure,
 * only the fetch_failed dialog appears.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.PaymentApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.PaymentRequest;
import com.bravelix.response.PaymentResponse;
import com.bravelix.util.DeviceUtils;
import com.bravelix.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPresenter extends BasePresenter {

    public static Integer classTag = PaymentPresenter.class.getName().hashCode();

    public PaymentPresenter(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * userId, amount, type (1 add, 3 return) and comment go into the body as given, along with the action "dopayment".
     */
    public void doPayment(String userId, Integer amount, Integer type, String comment) {

        PaymentApi paymentApi = RetrofitManager.createRetrofit(context).create(PaymentApi.class);
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        Call<PaymentResponse> call =
                paymentApi.payment(
                        new PaymentRequest(deviceId, "dopayment",
                                userId, amount, type, comment, key)
                );

        showProgress();
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // A null body, as for a non-2xx reply, skips both dialogs. The callback below
                // still runs, with null data.
                PaymentResponse paymentResponse = response.body();
                if (paymentResponse != null) {

                    if (StringUtils.equals(paymentResponse.getResponse(),
                            "VALID")) {
                        // Success replaces the server's title with the localized success string
                        // but keeps the server's message.
                        showMessageDialog(
                                context.getString(R.string.success),
                                paymentResponse.getData().getMessage()
                        );
                    } else {
                        showMessageDialog(
                                response.body().getResponse(),
                                response.body().getData().getMessage()
                        );
                    }
                }
                // This runs whether or not a body arrived, and after the dialog has been shown;
                // the spinner closes last.
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
