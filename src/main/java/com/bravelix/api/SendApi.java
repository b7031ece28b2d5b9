/*
 * Retrofit call that posts a SendRequest body to "./", relative to the base URL, for a
 * SendResponse.
 */
package com.bravelix.api;

import com.bravelix.request.SendRequest;
import com.bravelix.response.SendResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SendApi {

    @POST("./")
    Call<SendResponse> send(@Body SendRequest request);

}
