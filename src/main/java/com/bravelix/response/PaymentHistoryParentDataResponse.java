/*
 * Wraps the balance transfer list used by both the payment and the receive history replies.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of PaymentHistoryParentResponse.
 */
public class PaymentHistoryParentDataResponse {
    private List<PaymentHistoryParentDataPaymentResponse> payments;

    public List<PaymentHistoryParentDataPaymentResponse> getPayments() {
        return payments;
    }
}
