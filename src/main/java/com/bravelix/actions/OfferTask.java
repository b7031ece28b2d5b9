/*
 * Requests the offers for one operator id and delivers the reply body to the callback in a Result
 * marked with this class's tag. Progress is shown while the request is in flight and hidden in
 * both the success and failure paths.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.OfferApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.OfferRequest;
import com.bravelix.response.OfferResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the offers of one operator (action "offer").
 */
public class OfferTask extends BasePresenter {

    /**
     * Tag value equal to the class name's hashCode.
     */
    public static Integer classTag = OfferTask.class.getName().hashCode();

    public OfferTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchOffer(String operatorId) {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        OfferApi api = RetrofitManager.createRetrofit(context).create(OfferApi.class);
        // operatorId goes into the request between the device id and the token.
        Call<OfferResponse> call = api.offer(new OfferRequest(deviceId, operatorId, key));
        showProgress();
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                callback.onResult(new Result(response.body(), classTag));
                // hideProgress follows the callback, so the indicator stays up while the screen
                // handles the result.
                hideProgress();
            }
        });
    }
}
