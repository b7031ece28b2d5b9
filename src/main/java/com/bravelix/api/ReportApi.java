/*
 * Retrofit call that posts a ReportRequest body to "./", relative to the base URL, for a
 * ReportResponse.
 */
package com.bravelix.api;

import com.bravelix.request.ReportRequest;
import com.bravelix.response.ReportResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {
    @POST("./")
    Call<ReportResponse> report(@Body ReportRequest request);
}
