/*
 * Holds the message text returned inside a ticket reply response.
 */
package com.bravelix.response;

/**
 * Data of SupportReplyResponse.
 */
public class SupportReplyDataResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
