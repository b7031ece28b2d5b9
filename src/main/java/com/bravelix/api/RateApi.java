/*
 * Retrofit interface for fetching, syncing and editing rates. Each call posts its request object
 * to "./", resolved against the base URL.
 */
package com.bravelix.api;

import com.bravelix.request.RateEditRequest;
import com.bravelix.request.RatesRequest;
import com.bravelix.request.RatesSyncRequest;
import com.bravelix.response.BillpayResponse;
import com.bravelix.response.RateEditResponse;
import com.bravelix.response.RatesResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RateApi {
    @POST("./")
    Call<RatesResponse> rates(@Body RatesRequest request);

    /**
     * The reply is parsed into BillpayResponse, so it has the same shape as a bill payment reply.
     */
    @POST("./")
    Call<BillpayResponse> syncRates(@Body RatesSyncRequest request);

    @POST("./")
    Call<RateEditResponse> editRate(@Body RateEditRequest request);

}
