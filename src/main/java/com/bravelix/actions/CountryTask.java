/*
 * Requests the country list for international top-up and passes the reply body to the owning
 * screen's callback inside a tagged Result, so a shared callback can tell which request answered.
 * The access token and device id are read fresh on each call.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.CountryApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.CountryRequest;
import com.bravelix.response.CountryResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the countries for international top-up (action "country").
 */
public class CountryTask extends BasePresenter {

    /**
     * Hash of the fully qualified class name; it travels in each Result this task delivers.
     */
    public static Integer classTag = CountryTask.class.getName().hashCode();

    public CountryTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchCountries() {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        CountryApi api = RetrofitManager.createRetrofit(context).create(CountryApi.class);
        Call<CountryResponse> call = api.country(new CountryRequest(deviceId, key));
        // Progress is shown only after the call is built; enqueue then returns at once.
        showProgress();
        call.enqueue(new Callback<CountryResponse>() {
            // Network or conversion failure path: the error dialog is shown and the callback is
            // never called, so the screen gets no Result.
            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
