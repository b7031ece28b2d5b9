package com.bravelix.response;

/**
 * Reply to the new ticket call.
 */
public class SupportNewResponse {
    private String response;
    private SupportNewDataResponse data;

    public String getResponse() {
        return response;
    }

    public SupportNewDataResponse getData() {
        return data;
    }
}
