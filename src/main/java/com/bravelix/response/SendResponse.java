/*
 * Pairs a send's status string with its message and remaining balance.
 */
package com.bravelix.response;

/**
 * Reply to a send call.
 */
public class SendResponse {
    private String response;
    private SendDataResponse data;

    public String getResponse() {
        return response;
    }

    public SendDataResponse getData() {
        return data;
    }
}
