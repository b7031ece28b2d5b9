/*
 * Fetches the reseller list with the action "resellerlist" and hands the reply straight to the
 * callback, tagged with classTag, without inspecting its content. A transport failure shows the
 * fetch_failed dialog instead and does not reach the callback.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.ResellerApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.ResellerRequest;
import com.bravelix.response.ResellerResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResellerListPresenter extends AlertScreen {

    public static Integer classTag = ResellerListPresenter.class.getName().hashCode();

    public ResellerListPresenter(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void loadResellers() {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        ResellerApi resellerApi = RetrofitManager.createRetrofit(context).create(ResellerApi.class);
        // The request carries only the device id, the action and the access token.
        ResellerRequest request = new ResellerRequest(deviceId, "resellerlist", key);
        Call<ResellerResponse> call = resellerApi.listResellers(request);
        showProgress();
        call.enqueue(new Callback<ResellerResponse>() {
            @Override
            public void onFailure(Call<ResellerResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<ResellerResponse> call, Response<ResellerResponse> response) {
                // The body is passed on unchecked, so a non-2xx reply reaches the callback as a
                // Result with null data, and no error dialog is shown.
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
