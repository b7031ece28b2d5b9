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

import e.b_2;
import e.d_2;
import e.r;
import e.s;

/**
 * Sends an "addreseller" request and reports the outcome through an alert, not through the
 * ResultCallback.
 */
public class AddResellerPresenter extends AlertScreen {

	static {
		AddResellerPresenter.class.getName().hashCode();
	}

	public AddResellerPresenter(Context context, ResultCallback callback) {
		super(context, callback);
	}

	/**
	 * resellerRights is converted to permission request objects before sending. With a non-null
	 * listener the result alert uses it; with null, showAlertFinish is used instead.
	 */
	public void addReseller(
			String username,
			String password,
			String firstName,
			String lastName,
			String email,
			String mobile,
			List<Integer> resellerRights,
			final DialogInterface.OnClickListener onClickListener) {

		String authToken = AuthPrefs.getAccessToken(context);
		String deviceId = DeviceUtils.getDeviceId(context);

		s retrofit = RetrofitManager.createRetrofit(context);

		ResellerApi resellerApi = retrofit.b(ResellerApi.class);

		List<ResellerAddPermissionRequest> rights = ResellerAddPermissionRequest.integerListToResellerAddPermissionRequestList(resellerRights);

		ResellerAddEditRequest resellerAddEditRequest = new ResellerAddEditRequest(
				deviceId,
				"addreseller",
				username,
				password,
				firstName,
				lastName,
				email,
				mobile,
				rights,
				authToken
		);

		b_2<ResellerAddEditResponse> call = resellerApi
				.editReseller(resellerAddEditRequest);

		// Shown before the call is handed to y. Both overrides call hideProgress once, which keeps
		// the depth balanced.
		showProgress();
        call.y(new d_2<ResellerAddEditResponse>() {
            @Override
            public void a(b_2<ResellerAddEditResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(context.getString(R.string.error_string),
                        context.getString(R.string.reseller_add_failed));
            }

            @Override
            public void b(b_2<ResellerAddEditResponse> call, r<ResellerAddEditResponse> response) {
                // Assumes a body whose getData() is non-null, since both are dereferenced
                // directly. If either is missing, the exception comes before hideProgress runs.
                ResellerAddEditResponse resellerAddEditResponse = response.a();
                if(onClickListener != null) {
                    showAlert(resellerAddEditResponse.getResponse(), resellerAddEditResponse.getData().getMessage(), onClickListener);
                } else {
                    showAlertFinish(resellerAddEditResponse.getResponse(), resellerAddEditResponse.getData().getMessage());
                }
                // Runs after the alert is created, so the progress depth drops only once per
                // request.
                hideProgress();
            }
        });
	}

}
