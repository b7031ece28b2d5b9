/*
 * Retrofit call that posts a ProfileRequest body to "./", relative to the base URL, for a
 * ProfileResponse.
 */
package com.bravelix.api;

import com.bravelix.request.ProfileRequest;
import com.bravelix.response.ProfileResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProfileApi {
    @POST("./")
    Call<ProfileResponse> profile(@Body ProfileRequest request);
}
