package com.bravelix.response;

/**
 * Reply to the transaction history call.
 */
public class PaymentHistoryResponse {
    private PaymentHistoryDataResponse data;

    public PaymentHistoryDataResponse getData() {
        return data;
    }
}
