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

import e.b_2;
import e.d_2;
import e.r;
import e.s;

public class ReportPresenter extends BasePresenter {

	/**
	 * Attached to every Result this presenter delivers, so the callback can tell which request
	 * produced it.
	 */
	public static Integer classTag = ReportPresenter.class.getName().hashCode();

	public ReportPresenter(Context context, ResultCallback callback) {
		super(context, callback);
	}

	/**
	 * With no dates, the request is built with the shorter constructor.
	 */
	public void fetchReport() {
		fetchReportFor("", "");
	}

	public void fetchReportFor(String startDate, String endDate) {
		s retrofit = RetrofitManager.createRetrofit(context);
		String authToken = AuthPrefs.getAccessToken(context);
		String deviceId = DeviceUtils.getDeviceId(context);
		ReportApi reportApi = retrofit.b(ReportApi.class);
		b_2<ReportResponse> call;
		// Dates are sent only when both are non-empty. If either is null or "", both are dropped
		// and the three-argument request is built instead.
		if(!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
			ReportRequest reportRequest = new ReportRequest(deviceId, "report", authToken, startDate, endDate);
			call = reportApi.report(reportRequest);
		} else {
			ReportRequest reportRequest = new ReportRequest(deviceId, "report", authToken);
			call = reportApi.report(reportRequest);
		}

		showProgress();
		call.y(new d_2<ReportResponse>() {
			@Override
			public void a(b_2<ReportResponse> call, Throwable t) {
				// Progress is hidden before the dialog is shown. Either order keeps the depth
				// balanced, since the response path also hides exactly once.
				hideProgress();
				showMessageDialog(
						context.getString(R.string.error_string),
						context.getString(R.string.fetch_failed));
			}

			@Override
			public void b(b_2<ReportResponse> call, r<ReportResponse> response) {
				Result result = new Result(response.a(), classTag);
				callback.onResult(result);
				hideProgress();
			}
		});
	}

}
