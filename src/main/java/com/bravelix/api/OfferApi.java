/*
 * Retrofit call that posts an OfferRequest body to "./", relative to the base URL, for an
 * OfferResponse.
 */
package com.bravelix.api;

import com.bravelix.request.OfferRequest;
import com.bravelix.response.OfferResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OfferApi {
    @POST("./")
    Call<OfferResponse> offer(@Body OfferRequest request);
}
