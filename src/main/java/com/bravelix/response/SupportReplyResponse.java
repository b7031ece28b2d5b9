package com.bravelix.response;

/**
 * Reply to the ticket reply call.
 */
public class SupportReplyResponse {
    private String response;
    private SupportReplyDataResponse data;

    public String getResponse() {
        return response;
    }

    public SupportReplyDataResponse getData() {
        return data;
    }
}
