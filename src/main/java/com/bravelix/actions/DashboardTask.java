/*
 * Fetches the dashboard data with the device id and stored access token and forwards the reply
 * body to the callback inside a tagged Result. Retrofit runs the request off the calling thread
 * and reports back through exactly one of the two callback methods.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.DashboardApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.DashboardRequest;
import com.bravelix.response.DashboardResponse;
import com.bravelix.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the dashboard (action "dashboard") and hands the reply to the callback.
 */
public class DashboardTask extends BasePresenter {

    /**
     * Tag carried by every Result from this task; derived from the class name's hashCode.
     */
    public static Integer classTag = DashboardTask.class.getName().hashCode();

    public DashboardTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    public void fetchDashboard() {
        String key = AuthPrefs.getAccessToken(context);
        String deviceId = DeviceUtils.getDeviceId(context);
        DashboardApi api = RetrofitManager.createRetrofit(context).create(DashboardApi.class);
        Call<DashboardResponse> call = api.dashboard(new DashboardRequest(deviceId, key));
        showProgress();
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                hideProgress();
                showMessageDialog(
                        context.getString(R.string.error_string),
                        context.getString(R.string.fetch_failed)
                );
            }

            // Reached for any HTTP status; on a non-2xx reply Retrofit's body() is null and that
            // null goes to the callback unchanged.
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                callback.onResult(new Result(response.body(), classTag));
                hideProgress();
            }
        });
    }
}
