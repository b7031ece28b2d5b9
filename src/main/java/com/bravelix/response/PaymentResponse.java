package com.bravelix.response;

/**
 * Reply to the balance transfer call.
 */
public class PaymentResponse {
    private String response;
    private PaymentDataResponse data;

    public String getResponse() {
        return response;
    }

    public PaymentDataResponse getData() {
        return data;
    }
}
