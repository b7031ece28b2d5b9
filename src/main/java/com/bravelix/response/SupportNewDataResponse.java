/*
 * Holds the message text returned after opening a ticket, in a field named msg.
 */
package com.bravelix.response;

/**
 * Data of SupportNewResponse.
 */
public class SupportNewDataResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
