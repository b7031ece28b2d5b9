/*
 * Holds the message text returned inside a balance transfer reply.
 */
package com.bravelix.response;

/**
 * Data of PaymentResponse.
 */
public class PaymentDataResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
