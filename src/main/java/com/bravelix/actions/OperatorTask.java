/*
 * Loads the local operator list with the device id and stored access token, then passes the reply
 * body to the callback as a tagged Result. Only a completed HTTP exchange reaches the callback; a
 * network or conversion error shows a generic fetch-failed dialog.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.OperatorApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.OperatorRequest;
import com.bravelix.response.OperatorResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the local operators (action "operator").
 */
public class OperatorTask extends BasePresenter {

    /**
     * Identifies this task's Results; computed once from the class name.
     */
    public static Integer classTag = OperatorTask.class.getName().hashCode();

    public OperatorTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchOperator() {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        OperatorApi api = RetrofitManager.createRetrofit(context).create(OperatorApi.class);
        Call<OperatorResponse> call = api.operator(new OperatorRequest(deviceId, key));
        // Shown before enqueue, which returns immediately; each of the two callbacks below hides
        // it.
        showProgress();
        call.enqueue(new Callback<OperatorResponse>() {
            @Override
            public void onFailure(Call<OperatorResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            @Override
            public void onResponse(Call<OperatorResponse> call, Response<OperatorResponse> response) {
                // A non-2xx status still arrives here, with a null body.
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
