package com.bravelix.response;

/**
 * Reply to the payment and receive history calls.
 */
public class PaymentHistoryParentResponse {
    private PaymentHistoryParentDataResponse data;

    public PaymentHistoryParentDataResponse getData() {
        return data;
    }
}
