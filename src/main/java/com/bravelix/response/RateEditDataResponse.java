/*
 * Holds the message text returned inside a rate edit reply.
 */
package com.bravelix.response;

/**
 * Data of RateEditResponse.
 */
public class RateEditDataResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
