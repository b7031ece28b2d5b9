/*
 * Retrofit call that posts an OperatorRequest body to "./", relative to the base URL, for an
 * OperatorResponse.
 */
package com.bravelix.api;

import com.bravelix.request.OperatorRequest;
import com.bravelix.response.OperatorResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OperatorApi {
    @POST("./")
    Call<OperatorResponse> operator(@Body OperatorRequest request);
}
