/*
 * Submits a send action by building a SendRequest from the device id, the caller's action and
 * type, the access token, the number, the amount, the PIN, the country and the operator, then
 * posting it through SendApi. Both send paths share one flow. A reply without a body is rerouted
 * to onFailure. Otherwise the body goes to the callback tagged with classTag and the spinner
 * closes. On "VALID", the current balance from the reply is stored in BalancePrefs. The paths
 * differ only in how success is shown: sendMoneyFrom uses AlertScreen's showAlertFinish, and
 * sendMoneyQuick uses a plain OK dialog.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.SendApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.BalancePrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.SendRequest;
import com.bravelix.response.SendResponse;
import com.bravelix.util.DeviceUtils;
import com.bravelix.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SendPresenter extends AlertScreen {

    public static Integer classTag = SendPresenter.class.getName().hashCode();

    public SendPresenter(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * Uses the PIN stored in AuthPrefs as pin.
     */
    public void sendMoney(String action, String number, String amount, String type, String country, String operator) {
        sendMoneyFrom(action, number, amount, type, country, operator, AuthPrefs.getPin(context));
    }

    /**
     * pin is the PIN the user typed; action is the service (flexiload, intopup, bkash...) and type its code.
     */
    public void sendMoneyFrom(String action, String number, String amount, String type, String country, String operator,
                                     String pin) {
        SendApi api = RetrofitManager.createRetrofit(context).create(SendApi.class);

        // The constructor order differs from this method's parameters: the token comes third and
        // the pin follows the amount. Keep these arguments in step with SendRequest when editing.
        SendRequest request = new SendRequest(
                DeviceUtils.getDeviceId(context),
                action,
                AuthPrefs.getAccessToken(context),
                number,
                amount,
                pin,
                type,
                country,
                operator
        );
        Call<SendResponse> call = api.send(request);

        showProgress();

        call.enqueue(new Callback<SendResponse>() {
            @Override
            public void onFailure(Call<SendResponse> call, Throwable t) {
                hideProgress();
                // The same login_failed message appears whether the network failed or the server
                // sent no body, because onResponse forwards that case here.
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.login_failed)
                );
            }

            @Override
            public void onResponse(Call<SendResponse> call, Response<SendResponse> retrofitResponse) {
                // A non-2xx reply has no body and ends as a failed call.
                if (retrofitResponse.body() == null) {
                    // Returning right away keeps the callback and the balance update from seeing a
                    // null body. onFailure then hides the spinner and shows the error.
                    onFailure(call, new HttpException(retrofitResponse));
                    return;
                }
                // The callback receives the body before any dialog, for non-VALID replies too.
                callback.onResult(new Result(retrofitResponse.body(), classTag));
                hideProgress();
                // Only the exact string "VALID" counts as success. Any other value becomes the
                // title of a plain dialog over the server's msg and leaves the stored balance
                // unchanged.
                if (StringUtils.equals(retrofitResponse.body().getResponse(), "VALID")) {
                    showAlertFinish(retrofitResponse.body().getResponse(),
                            retrofitResponse.body().getData().getMsg());
                    // The balance is written after the alert is shown. Any exception from reading
                    // or storing it is swallowed, so a bad balance field cannot interrupt the
                    // success already displayed.
                    try {
                        BalancePrefs.setBalance(context, retrofitResponse.body().getData().getCurrentBalance());
                    } catch (Exception t) {
                        //ignore
                    }
                } else {
                    showMessageDialog(retrofitResponse.body().getResponse(),
                            retrofitResponse.body().getData().getMsg());
                }

            }
        });
    }

    /**
     * Same request and flow as sendMoneyFrom, but a VALID reply appears as a plain OK dialog
     * titled "VALID" rather than through showAlertFinish. There is no variant that reads the
     * stored PIN, so the caller always supplies pin.
     */
    public void sendMoneyQuick(String action, String number, String amount, String type, String country, String operator,
                                      String pin) {
        SendApi api = RetrofitManager.createRetrofit(context).create(SendApi.class);

        SendRequest request = new SendRequest(
                DeviceUtils.getDeviceId(context),
                action,
                AuthPrefs.getAccessToken(context),
                number,
                amount,
                pin,
                type,
                country,
                operator
        );
        Call<SendResponse> call = api.send(request);

        showProgress();

        call.enqueue(new Callback<SendResponse>() {
            @Override
            public void onFailure(Call<SendResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.login_failed)
                );
            }

            @Override
            public void onResponse(Call<SendResponse> call, Response<SendResponse> retrofitResponse) {
                if (retrofitResponse.body() == null) {
                    onFailure(call, new HttpException(retrofitResponse));
                    return;
                }
                callback.onResult(new Result(retrofitResponse.body(), classTag));
                hideProgress();
                if (StringUtils.equals(retrofitResponse.body().getResponse(), "VALID")) {
                    showMessageDialog(retrofitResponse.body().getResponse(),
                            retrofitResponse.body().getData().getMsg());
                    try {
                        BalancePrefs.setBalance(context, retrofitResponse.body().getData().getCurrentBalance());
                    } catch (Exception t) {
                        //ignore
                    }
                } else {
                    showMessageDialog(retrofitResponse.body().getResponse(),
                            retrofitResponse.body().getData().getMsg());
                }

            }
        });
    }

}
