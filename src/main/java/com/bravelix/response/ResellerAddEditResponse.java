package com.bravelix.response;

/**
 * Reply to the reseller add and edit calls.
 */
public class ResellerAddEditResponse {
    private String response;
    private ResellerAddEditDataResponse data;

    public String getResponse() {
        return response;
    }

    public ResellerAddEditDataResponse getData() {
        return data;
    }
}
