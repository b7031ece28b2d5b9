/*
 * Retrofit call that posts a CountryRequest body to "./", relative to the base URL, for a
 * CountryResponse.
 */
package com.bravelix.api;

import com.bravelix.request.CountryRequest;
import com.bravelix.response.CountryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CountryApi {
    @POST("./")
    Call<CountryResponse> country(@Body CountryRequest request);
}
