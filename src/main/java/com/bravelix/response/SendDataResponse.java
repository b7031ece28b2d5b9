/*
 * Holds the send result message and the balance after the send, both as strings.
 */
package com.bravelix.response;

/**
 * Data of SendResponse.
 */
public class SendDataResponse {
    private String msg;
    private String currentBalance;

    public String getMsg() {
        return msg;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }
}
