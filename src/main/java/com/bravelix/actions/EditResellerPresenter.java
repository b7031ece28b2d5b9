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
 * Sends an "editreseller" request and reports the outcome through an alert, not through the
 * ResultCallback.
 */
public class EditResellerPresenter extends AlertScreen {

	static {
		EditResellerPresenter.class.getName().hashCode();
	}

	public EditResellerPresenter(Context context, ResultCallback callback) {
		super(context, callback);
	}

	/**
	 * Argument order follows the request constructor: newUsername is passed ahead of username.
	 * resellerRights is converted the same way as when adding.
	 */
	public void editReseller(
			String username,
			String newUsername,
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
				"editreseller",
				newUsername,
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
				.addReseller(resellerAddEditRequest);

		// Shown before the call is handed to y. Both overrides call hideProgress once, which keeps
		// the depth balanced.
		showProgress();
        call.y(new d_2<ResellerAddEditResponse>() {
            @Override
            public void a(b_2<ResellerAddEditResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(context.getString(R.string.error_string),
                        context.getString(R.string.reseller_edit_failed));
            }

            @Override
            public void b(b_2<ResellerAddEditResponse> call, r<ResellerAddEditResponse> response) {
                // Assumes a body whose getData() is non-null, since both are dereferenced
                // directly.
                ResellerAddEditResponse resellerAddEditResponse = response.a();
                if(onClickListener != null) {
                    showAlert(resellerAddEditResponse.getResponse(), resellerAddEditResponse.getData().getMessage(), onClickListener);
                } else {
                    // Without a listener, only a plain message dialog is shown; no finishing
                    // variant is used here.
                    showMessageDialog(resellerAddEditResponse.getResponse(), resellerAddEditResponse.getData().getMessage());
                }
                hideProgress();
            }
        });
	}

}
