package com.bravelix.response;

/**
 * Reply to the rate edit call.
 */
public class RateEditResponse {
    private String response;
    private RateEditDataResponse data;

    public String getResponse() {
        return response;
    }

    public RateEditDataResponse getData() {
        return data;
    }
}
