/*
 * Holds the message text returned inside a bill payment reply.
 */
package com.bravelix.response;

/**
 * Data of BillpayResponse.
 */
public class BillpayDataResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
