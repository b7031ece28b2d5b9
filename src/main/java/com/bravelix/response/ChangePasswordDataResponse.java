/*
 * Holds the message text returned inside a password or PIN change reply.
 */
package com.bravelix.response;

/**
 * Data of ChangePasswordResponse.
 */
public class ChangePasswordDataResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
