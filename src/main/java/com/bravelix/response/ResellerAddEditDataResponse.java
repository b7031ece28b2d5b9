/*
 * Holds the message text returned inside a reseller add or edit reply.
 */
package com.bravelix.response;

/**
 * Data of ResellerAddEditResponse.
 */
public class ResellerAddEditDataResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
