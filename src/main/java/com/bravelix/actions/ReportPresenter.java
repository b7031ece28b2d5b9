/*
 * Fetches a report for an optional date range and passes the result to the callback, tagged with
 * classTag. fetchReportFor picks between a ranged and an unranged request, then enqueues it while
 * a progress indicator is shown; a failure shows the fetch-failed error.
 */
package com.bravelix.actions;

import android.content.Context;

import com.bravelix.R;
import com.bravelix.api.ReportApi;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.request.ReportRequest;
import com.bravelix.response.ReportResponse;
import com.bravelix.util.DeviceUtils;
import com.bravelix.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ReportPresenter extends BasePresenter {

	public static Integer classTag = ReportPresenter.class.getName().hashCode();

	public ReportPresenter(Context context, ResultCallback callback) {
		super(context, callback);
	}

	public void fetchReport() {
		fetchReportFor("", "");
	}

	public void fetchReportFor(String startDate, String endDate) {
		Retrofit retrofit = RetrofitManager.createRetrofit(context);
		String authToken = AuthPrefs.getAccessToken(context);
		String deviceId = DeviceUtils.getDeviceId(context);
		ReportApi reportApi = retrofit.create(ReportApi.class);
		Call<ReportResponse> call;
		// Both dates must be non-empty for the ranged form. If either is empty, for example a
		// start date with an empty end, the request goes out without any range.
		if(!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
			call = reportApi.report(new ReportRequest(deviceId, "report", authToken, startDate, endDate));
		} else {
			call = reportApi.report(new ReportRequest(deviceId, "report", authToken));
		}

		showProgress();
		call.enqueue(new Callback<ReportResponse>() {
			@Override
			public void onFailure(Call<ReportResponse> call, Throwable t) {
				hideProgress();
				showMessageDialog(
						context.getString(R.string.error_string),
						context.getString(R.string.fetch_failed));
			}

			@Override
			public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
				// response.body() is null for a non-2xx reply and is passed on as-is, so the
				// callback must handle a null body.
				callback.onResult(new Result(response.body(), classTag));
				hideProgress();
			}
		});
	}

}
