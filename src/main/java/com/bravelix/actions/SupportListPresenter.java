/*
 * Loads the support list by posting the action "support" with the sub-action "list". The reply
 * body is passed to the callback unchecked, tagged with classTag. On a transport failure, it shows
 * the resource-based error dialog and does not call the callback.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.SupportApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.SupportListRequest;
import com.bravelix.response.SupportListResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportListPresenter extends BasePresenter {

    public static Integer classTag = SupportListPresenter.class.getName().hashCode();

    public SupportListPresenter(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void loadSupportList() {
        String deviceId = DeviceUtils.getDeviceId(context);
        SupportApi listApi = RetrofitManager.createRetrofit(context).create(SupportApi.class);
        String key = AuthPrefs.getAccessToken(context);
        SupportListRequest request = new SupportListRequest(deviceId, "support", "list", key);

        Call<SupportListResponse> call = listApi.listSupport(request);

        showProgress();

        call.enqueue(new Callback<SupportListResponse>() {
            @Override
            public void onFailure(Call<SupportListResponse> call, Throwable t) {
                // Uses the deprecated resource-id dialog; the error is shown before the spinner
                // closes.
                showErrorDialog(R.string.error_string, R.string.fetch_failed);
                hideProgress();
            }

            @Override
            public void onResponse(Call<SupportListResponse> call, Response<SupportListResponse> response) {
                // There is no null check, so a non-2xx reply reaches the callback as a Result with
                // null data.
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }

}
