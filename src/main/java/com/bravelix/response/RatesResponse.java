package com.bravelix.response;

import java.util.List;

/**
 * Reply to the rate list call.
 */
public class RatesResponse {
    private List<RatesDataResponse> data;

    public List<RatesDataResponse> getData() {
        return data;
    }
}
