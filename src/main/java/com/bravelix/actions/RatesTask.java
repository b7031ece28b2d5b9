/*
 * Fetches the rate table either for a given reseller user id or for the signed-in user, sending
 * the stored token and device id, and returns the reply body to the callback as a tagged Result.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.RateApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.RatesRequest;
import com.bravelix.response.RatesResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the rates (action "rates") of a reseller, or the user's own rates, and hands the reply to
 * the callback.
 */
public class RatesTask extends BasePresenter {

    /**
     * Tag for Results from this task, taken from the class name's hashCode.
     */
    public static Integer classTag = RatesTask.class.getName().hashCode();

    public RatesTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * A null or empty userId asks for the user's own rates (sent as "").
     */
    public void fetchRates(String userId) {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        RateApi api = RetrofitManager.createRetrofit(context).create(RateApi.class);
        // Only null is rewritten, to an empty string; an empty userId is already sent as is, so
        // both reach the server as "".
        Call<RatesResponse> call = api.rates(new RatesRequest(deviceId, userId == null ? "" : userId, key));
        showProgress();
        call.enqueue(new Callback<RatesResponse>() {
            @Override
            public void onFailure(Call<RatesResponse> call, Throwable t) {
                // Failure hides progress and shows the generic fetch error; the callback gets no
                // Result.
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<RatesResponse> call, Response<RatesResponse> response) {
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
