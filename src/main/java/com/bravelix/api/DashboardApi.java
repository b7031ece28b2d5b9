/*
 * Retrofit call posting a DashboardRequest body to "./", relative to the base URL, and parsing a
 * DashboardResponse.
 */
package com.bravelix.api;

import com.bravelix.request.DashboardRequest;
import com.bravelix.response.DashboardResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DashboardApi {
    @POST("./")
    Call<DashboardResponse> dashboard(@Body DashboardRequest request);
}
