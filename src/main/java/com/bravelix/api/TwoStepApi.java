/*
 * Retrofit call that posts a TwoStepRequest body to "./", relative to the base URL, for a
 * TwoStepResponse.
 */
package com.bravelix.api;

import com.bravelix.request.TwoStepRequest;
import com.bravelix.response.TwoStepResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TwoStepApi {
    @POST("./")
    Call<TwoStepResponse> twoStep(@Body TwoStepRequest request);
}
