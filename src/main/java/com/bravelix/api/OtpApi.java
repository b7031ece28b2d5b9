/*
 * Retrofit call that posts an OtpRequest body to "./", relative to the base URL, for an
 * OtpResponse.
 */
package com.bravelix.api;

import com.bravelix.request.OtpRequest;
import com.bravelix.response.OtpResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OtpApi {
    @POST("./")
    Call<OtpResponse> otp(@Body OtpRequest request);
}
