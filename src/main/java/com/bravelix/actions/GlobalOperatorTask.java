/*
 * Fetches the operators for a given country id, sent with the device id and stored access token,
 * and hands the reply body to the callback as a tagged Result. A failed call ends in an error
 * dialog instead of a Result.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.GlobalOperatorApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.GlobalOperatorRequest;
import com.bravelix.response.GlobalOperatorResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the operators of one country (action "globaloperator").
 */
public class GlobalOperatorTask extends BasePresenter {

    /**
     * Class-name hash used to mark Results from this task.
     */
    public static Integer classTag = GlobalOperatorTask.class.getName().hashCode();

    public GlobalOperatorTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchGlobalOperators(String countryId) {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        GlobalOperatorApi api = RetrofitManager.createRetrofit(context).create(GlobalOperatorApi.class);
        // countryId is passed through unchanged; the request order is device id, country id,
        // token.
        Call<GlobalOperatorResponse> call = api.globalOperators(new GlobalOperatorRequest(deviceId, countryId, key));
        showProgress();
        call.enqueue(new Callback<GlobalOperatorResponse>() {
            @Override
            public void onFailure(Call<GlobalOperatorResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<GlobalOperatorResponse> call, Response<GlobalOperatorResponse> response) {
                // The callback runs while the progress indicator is still visible; it is hidden
                // only afterwards.
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
