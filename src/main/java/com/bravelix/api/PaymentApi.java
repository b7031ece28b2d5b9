/*
 * Retrofit interface of three payment calls. All of them POST to the same relative path "./", so
 * on the wire they differ only in the request object each one sends.
 */
package com.bravelix.api;

import com.bravelix.request.PaymentHistoryParentRequest;
import com.bravelix.request.PaymentHistoryRequest;
import com.bravelix.request.PaymentRequest;
import com.bravelix.response.PaymentHistoryParentResponse;
import com.bravelix.response.PaymentHistoryResponse;
import com.bravelix.response.PaymentResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentApi {

    @POST("./")
    Call<PaymentHistoryParentResponse> paymentHistoryParent(@Body PaymentHistoryParentRequest request);

    @POST("./")
    Call<PaymentHistoryResponse> paymentHistory(@Body PaymentHistoryRequest request);

    /**
     * PaymentPresenter.doPayment uses this call, sending the action "dopayment" in the body.
     */
    @POST("./")
    Call<PaymentResponse> payment(@Body PaymentRequest request);

}
