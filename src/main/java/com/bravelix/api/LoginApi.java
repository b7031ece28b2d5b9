/*
 * Retrofit call that posts a LoginRequest body to "./", relative to the base URL, for a
 * LoginResponse.
 */
package com.bravelix.api;

import com.bravelix.request.LoginRequest;
import com.bravelix.response.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("./")
    Call<LoginResponse> login(@Body LoginRequest request);
}
