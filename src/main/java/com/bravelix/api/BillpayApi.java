/*
 * Retrofit interface with two calls, billpay and provider. Each posts its request object as the
 * body to "./", resolved against the base URL, and parses the reply into its own response type.
 */
package com.bravelix.api;

import com.bravelix.request.BillpayRequest;
import com.bravelix.request.ProviderRequest;
import com.bravelix.response.BillpayResponse;
import com.bravelix.response.ProviderResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BillpayApi {
    @POST("./")
    Call<BillpayResponse> billpay(@Body BillpayRequest request);
    @POST("./")
    Call<ProviderResponse> provider(@Body ProviderRequest request);
}
