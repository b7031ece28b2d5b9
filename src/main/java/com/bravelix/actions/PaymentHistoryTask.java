/*
 * Requests transaction history pages: fetchPaymentRequests fills in a missing offset from the
 * screen's view model and then calls fetchPaymentHistoryWith, which sends the request and returns
 * the reply body to the callback as a tagged Result. When the offset is empty the context must
 * also be a ViewModelStoreOwner.
 */
package com.bravelix.actions;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bravelix.R;
import com.bravelix.api.PaymentApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.PaymentHistoryRequest;
import com.bravelix.response.PaymentHistoryResponse;
import com.bravelix.ui.payment.PaymentHistoryViewModel;
import com.bravelix.util.DeviceUtils;
import com.bravelix.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of the transaction history (action "history" or "previous_history"), optionally
 * filtered by number and service, and hands the reply to the callback.
 */
public class PaymentHistoryTask extends BasePresenter {

    /**
     * Marks Results from this task; equals the class name's hashCode.
     */
    public static Integer classTag = PaymentHistoryTask.class.getName().hashCode();

    public PaymentHistoryTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * An empty offset means the page held by the screen's PaymentHistoryViewModel.
     */
    public void fetchPaymentRequests(String offset, String number, String action) {
        if (StringUtils.isEmpty(offset)) {
            // The cast throws ClassCastException if the context is not a ViewModelStoreOwner; the
            // provider returns that owner's existing PaymentHistoryViewModel or creates one, and
            // String.valueOf turns its current page value into the offset text.
            offset = String.valueOf(new ViewModelProvider((ViewModelStoreOwner) context)
                    .get(PaymentHistoryViewModel.class).getCurrentPage().getValue());
        }
        // Mind the argument order: number comes before offset here, and the service is sent as an
        // empty string.
        fetchPaymentHistoryWith(number, offset, action, "");
    }

    public void fetchPaymentHistoryWith(String number, String offset, String action, String service) {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        PaymentApi api = RetrofitManager.createRetrofit(context).create(PaymentApi.class);
        Call<PaymentHistoryResponse> call = api.paymentHistory(
                new PaymentHistoryRequest(deviceId, action, offset, number, service, key));
        showProgress();
        call.enqueue(new Callback<PaymentHistoryResponse>() {
            @Override
            public void onFailure(Call<PaymentHistoryResponse> call, Throwable t) {
                hideProgress();
                // History failures use their own message; no Result is delivered.
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.history_failed)
                );
            }

            @Override
            public void onResponse(Call<PaymentHistoryResponse> call, Response<PaymentHistoryResponse> response) {
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
