package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.PaymentApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.PaymentHistoryParentRequest;
import com.bravelix.response.PaymentHistoryParentResponse;
import com.bravelix.util.DeviceUtils;

import e.b_2;
import e.d_2;
import e.r;
import e.s;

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
	 * Builds a "payments_receive" history request from the current device id and access token. The
	 * filter is passed through unchanged, with no null or empty check.
	 */
	public void fetchPaymentHistoryFor(String filterParentResellerId) {
		s retrofit = RetrofitManager.createRetrofit(context);
		PaymentApi paymentApi = retrofit.b(PaymentApi.class);
		String authToken = AuthPrefs.getAccessToken(context);
		String deviceId = DeviceUtils.getDeviceId(context);
        PaymentHistoryParentRequest request = new PaymentHistoryParentRequest(
                deviceId,
				"payments_receive",
				filterParentResellerId,
                authToken
        );
        b_2<PaymentHistoryParentResponse> call = paymentApi.paymentHistoryParent(request);

		// Shown before the call is handed to y. Each override below calls hideProgress exactly
		// once, which keeps the progress depth balanced.
		showProgress();
        call.y(new d_2<PaymentHistoryParentResponse>() {
            @Override
            public void a(b_2<PaymentHistoryParentResponse> call, Throwable t) {
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.history_failed));
                hideProgress();
            }

            @Override
            public void b(b_2<PaymentHistoryParentResponse> call, r<PaymentHistoryParentResponse> response) {
                // Whatever response.a() returns is wrapped into the Result as-is, with no null
                // check here.
                PaymentHistoryParentResponse historyParentResponse = response.a();
                Result result = new Result(historyParentResponse, classTag);
                callback.onResult(result);
                hideProgress();
            }
        });

	}
}
