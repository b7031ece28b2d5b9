/*
 * Retrofit call posting a GlobalOperatorRequest body to "./", relative to the base URL, and
 * parsing the reply as a GlobalOperatorResponse.
 */
package com.bravelix.api;

import com.bravelix.request.GlobalOperatorRequest;
import com.bravelix.response.GlobalOperatorResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GlobalOperatorApi {
    @POST("./")
    Call<GlobalOperatorResponse> globalOperators(@Body GlobalOperatorRequest request);
}
