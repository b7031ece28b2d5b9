/*
 * Loads the message log of a single support ticket by id and returns the reply body to the
 * callback as a tagged Result. Authentication uses the stored access token read at call time,
 * alongside the device id.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.SupportApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.SupportViewRequest;
import com.bravelix.response.SupportViewResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the log of one support ticket (action "support", sub-action "view").
 */
public class SupportViewTask extends BasePresenter {

    /**
     * Identifies support-view Results; the hashCode of the class name.
     */
    public static Integer classTag = SupportViewTask.class.getName().hashCode();

    public SupportViewTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchSupportView(String id) {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        SupportApi api = RetrofitManager.createRetrofit(context).create(SupportApi.class);
        // The ticket id is forwarded unchanged between the device id and the token.
        Call<SupportViewResponse> call = api.viewSupport(new SupportViewRequest(deviceId, id, key));
        showProgress();
        call.enqueue(new Callback<SupportViewResponse>() {
            @Override
            public void onFailure(Call<SupportViewResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<SupportViewResponse> call, Response<SupportViewResponse> response) {
                // Any HTTP status reaches this method; a non-2xx status yields a null body, which
                // the callback receives as is.
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
