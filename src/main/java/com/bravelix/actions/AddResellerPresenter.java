/*
 * Sends an add-reseller request and reports the outcome through dialogs. addReseller reads the
 * access token and device id, turns the integer rights into permission request objects, and
 * enqueues the call while a progress indicator is shown. A reply with both a body and data leads
 * to an alert built from the response text and the data's message. Any other reply, or a transport
 * failure, leads to the add-failed error dialog.
 */
package com.bravelix.actions;

import android.content.Context;
import android.content.DialogInterface;

import com.bravelix.R;
import com.bravelix.api.ResellerApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.ResellerAddEditRequest;
import com.bravelix.request.ResellerAddPermissionRequest;
import com.bravelix.response.ResellerAddEditResponse;
import com.bravelix.util.DeviceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddResellerPresenter extends AlertScreen {

	public AddResellerPresenter(Context context, ResultCallback callback) {
		super(context, callback);
	}

	public void addReseller(
			String username,
			String password,
			String mobile,
			String pin,
			String fullname,
			String email,
			List<Integer> resellerRights,
			final DialogInterface.OnClickListener onClickListener) {

		String authToken = AuthPrefs.getAccessToken(context);
		String deviceId = DeviceUtils.getDeviceId(context);

		ResellerApi resellerApi = RetrofitManager.createRetrofit(context).create(ResellerApi.class);

		// Each integer right becomes one permission request entry, converted by
		// ResellerAddPermissionRequest.
		List<ResellerAddPermissionRequest> rights = ResellerAddPermissionRequest.integerListToResellerAddPermissionRequestList(resellerRights);

		// The action string "addreseller" marks this use of the shared request type. The edit
		// presenter sends the same type with its own action and an extra user id.
		ResellerAddEditRequest resellerAddEditRequest = new ResellerAddEditRequest(
				deviceId,
				"addreseller",
				username,
				password,
				mobile,
				pin,
				fullname,
				email,
				rights,
				authToken
		);

		Call<ResellerAddEditResponse> call = resellerApi
				.addReseller(resellerAddEditRequest);

		// Shown before the call is handed to enqueue. Both overrides call hideProgress once, which keeps
		// the depth balanced.
		showProgress();
        call.enqueue(new Callback<ResellerAddEditResponse>() {
            @Override
            public void onFailure(Call<ResellerAddEditResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(context.getString(R.string.error_string),
                        context.getString(R.string.reseller_add_failed));
            }

            @Override
            public void onResponse(Call<ResellerAddEditResponse> call, Response<ResellerAddEditResponse> response) {
                // A reply without a body (a non-2xx status) or without data ends as a failed call.
                ResellerAddEditResponse resellerAddEditResponse = response.body();
                if (resellerAddEditResponse == null || resellerAddEditResponse.getData() == null) {
                    // Routing through onFailure reuses its error dialog, and onFailure already
                    // calls hideProgress, so the return keeps this path from hiding a second time.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // With a listener, the alert hands its button clicks to it; without one,
                // showAlertFinish is used instead.
                if(onClickListener != null) {
                    showAlert(resellerAddEditResponse.getResponse(), resellerAddEditResponse.getData().getMessage(), onClickListener);
                } else {
                    showAlertFinish(resellerAddEditResponse.getResponse(), resellerAddEditResponse.getData().getMessage());
                }
                hideProgress();
            }
        });
	}

}
