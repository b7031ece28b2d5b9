/*
 * Retrofit call posting a ChangePasswordRequest body to "./", relative to the base URL. Password
 * and PIN changes both use it.
 */
package com.bravelix.api;

import com.bravelix.request.ChangePasswordRequest;
import com.bravelix.response.ChangePasswordResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChangePasswordApi {
    @POST("./")
    Call<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest request);
}
