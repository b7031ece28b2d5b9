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

public class ReceiveHistoryPresenter extends BasePresenter {

	/**
	 * Attached to every Result this presenter delivers, so the callback can tell which request
	 * produced it. It is computed once, from a class name hash.
	 */
	public static Integer classTag = PaymentHistoryParentTask.class.getName()
			.hashCode();

	public ReceiveHistoryPresenter(Context context, ResultCallback callback) {
		super(context, callback);
	}

	public void fetchPaymentHistory() {
		fetchPaymentHistoryFor("");
	}

	/**
	 * The history this presenter asks for; PaymentHistoryParentTask asks for the payments made.
	 */
	protected String action() {
		return "payments_receive";
	}

	/**
	 * Builds a history request of action() from the current device id and access token. The
	 * filter is passed through unchanged, with no null or empty check.
	 */
	public void fetchPaymentHistoryFor(String filterParentResellerId) {
		PaymentApi paymentApi = RetrofitManager.createRetrofit(context).create(PaymentApi.class);
		String authToken = AuthPrefs.getAccessToken(context);
		String deviceId = DeviceUtils.getDeviceId(context);
        PaymentHistoryParentRequest request = new PaymentHistoryParentRequest(
                deviceId,
				action(),
				filterParentResellerId,
                authToken
        );
        Call<PaymentHistoryParentResponse> call = paymentApi.paymentHistoryParent(request);

		// Shown before the call is handed to enqueue. Each override below calls hideProgress exactly
		// once, which keeps the progress depth balanced.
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
                // Whatever response.body() returns is wrapped into the Result as-is, with no null
                // check here.
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });

	}
}
