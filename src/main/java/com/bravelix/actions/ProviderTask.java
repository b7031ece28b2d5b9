/*
 * Loads the bill-pay provider list through BillpayApi, authenticated with the stored access token,
 * and delivers the reply body to the callback in a tagged Result. Exactly one of onFailure or
 * onResponse runs per request, and each hides the progress indicator.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.BillpayApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.ProviderRequest;
import com.bravelix.response.ProviderResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the bill-pay providers (action "provider").
 */
public class ProviderTask extends BasePresenter {

    /**
     * Hash of the class name, used as this task's Result tag.
     */
    public static Integer classTag = ProviderTask.class.getName().hashCode();

    public ProviderTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchProviders() {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        BillpayApi api = RetrofitManager.createRetrofit(context).create(BillpayApi.class);
        // Only the device id and token are sent; there is no filter parameter.
        Call<ProviderResponse> call = api.provider(new ProviderRequest(deviceId, key));
        showProgress();
        call.enqueue(new Callback<ProviderResponse>() {
            @Override
            public void onFailure(Call<ProviderResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<ProviderResponse> call, Response<ProviderResponse> response) {
                // The callback runs before progress is hidden.
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
