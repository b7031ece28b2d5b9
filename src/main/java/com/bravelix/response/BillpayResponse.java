package com.bravelix.response;

/**
 * Reply to the bill payment call.
 */
public class BillpayResponse {
    private String response;
    private BillpayDataResponse data;

    public String getResponse() {
        return response;
    }

    public BillpayDataResponse getData() {
        return data;
    }
}
