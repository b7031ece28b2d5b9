/*
 * Pays a bill by posting a BillpayRequest built from the device id, the access token, the bill
 * fields and a PIN. The request is enqueued behind the progress spinner, and the reply becomes a
 * dialog. On any reply, the raw body goes to the callback tagged with classTag before a dialog is
 * chosen. On a transport failure, only the billpay_failed dialog appears and the callback is not
 * called.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.BillpayApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.BillpayRequest;
import com.bravelix.response.BillpayResponse;
import com.bravelix.util.DeviceUtils;
import com.bravelix.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillpayPresenter extends AlertScreen {

    /**
     * Hash of the class name, so a callback shared by several presenters can pick out billpay
     * results by comparing it with Result.getTag.
     */
    public static Integer classTag = BillpayPresenter.class.getName().hashCode();

    public BillpayPresenter(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * Uses the PIN stored in AuthPrefs as pin.
     */
    public void payBill(String providerId, String accountTitle, String accountArea, String accountNumber, String amount, String note) {
        payBillFrom(providerId, accountTitle, accountArea, accountNumber, amount, note, AuthPrefs.getPin(context));
    }

    /**
     * Same request as payBill, but with a PIN supplied by the caller, such as one just typed in,
     * instead of the stored one.
     */
    public void payBillFrom(String providerId, String accountTitle, String accountArea, String accountNumber, String amount, String note,
                            String pin) {
        String deviceId = DeviceUtils.getDeviceId(context);
        BillpayApi billpayApi = RetrofitManager.createRetrofit(context).create(BillpayApi.class);

        String key = AuthPrefs.getAccessToken(context);
        // The bill's provider, account and amount are sent with the action "billpay".
        Call<BillpayResponse> call =
                billpayApi.billpay(new BillpayRequest(deviceId, "billpay",
                        providerId, accountTitle, accountArea, accountNumber, amount, note, pin, key));

        showProgress();
        call.enqueue(new Callback<BillpayResponse>() {
            @Override
            public void onFailure(Call<BillpayResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(context.getString(R.string.error_string),
                        context.getString(R.string.billpay_failed)
                );
            }

            @Override
            public void onResponse(Call<BillpayResponse> call, Response<BillpayResponse> response) {
                // This runs before the null check, so the callback can receive a Result whose data
                // is null when the reply had no body.
                callback.onResult(new Result(response.body(), classTag));
                BillpayResponse billpayResponse = response.body();
                if (billpayResponse != null) {

                    // Only the exact response "VALID" goes to showAlertFinish. Any other value
                    // becomes the title of a plain OK dialog over the server's message. A null
                    // body shows no dialog, and only the spinner is closed.
                    if (StringUtils.equals(billpayResponse.getResponse(),
                            "VALID")) {
                        showAlertFinish(
                                billpayResponse.getResponse(),
                                billpayResponse.getData().getMessage()
                        );
                    } else {
                        showMessageDialog(
                                billpayResponse.getResponse(),
                                billpayResponse.getData().getMessage()
                        );
                    }
                }

                hideProgress();
            }
        });
    }
}
