/*
 * Pairs the status string with a reseller list held directly as data, with no extra wrapper
 * object.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Reply to the reseller list call.
 */
public class ResellerResponse {
    private String response;
    private List<ResellerDataResponse> data;

    public String getResponse() {
        return response;
    }

    public List<ResellerDataResponse> getData() {
        return data;
    }
}
