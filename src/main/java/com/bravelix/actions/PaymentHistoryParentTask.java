package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.PaymentApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.PaymentHistoryParentRequest;
import com.bravelix.response.PaymentHistoryParentResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Loads the payments made (action "payments"), as ReceiveHistoryPresenter loads the payments
 * received; both deliver under this class's tag.
 */
public class PaymentHistoryParentTask extends BasePresenter {

    public static Integer classTag = PaymentHistoryParentTask.class.getName().hashCode();

    public PaymentHistoryParentTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchPaymentHistory() {
        fetchPaymentHistoryFor("");
    }

    public void fetchPaymentHistoryFor(String filterParentResellerId) {
        Retrofit retrofit = RetrofitManager.createRetrofit(context);
        PaymentApi paymentApi = retrofit.create(PaymentApi.class);
        String authToken = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        PaymentHistoryParentRequest request = new PaymentHistoryParentRequest(
                deviceId,
                "payments",
                filterParentResellerId,
                authToken
        );
        Call<PaymentHistoryParentResponse> call = paymentApi.paymentHistoryParent(request);

        showProgress();
        call.enqueue(new Callback<PaymentHistoryParentResponse>() {
            @Override
            public void onFailure(Call<PaymentHistoryParentResponse> call, Throwable t) {
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.history_failed));
                hideProgress();
            }

            @Override
            public void onResponse(Call<PaymentHistoryParentResponse> call, Response<PaymentHistoryParentResponse> response) {
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
