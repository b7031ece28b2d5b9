/*
 * Wraps the transaction list; getHistory returns the stored list itself, so changes made to it
 * alter this object.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of PaymentHistoryResponse.
 */
public class PaymentHistoryDataResponse {
    private List<PaymentHistoryDataHistoryResponse> history;

    public List<PaymentHistoryDataHistoryResponse> getHistory() {
        return history;
    }
}
