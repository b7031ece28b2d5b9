package com.bravelix.response;

/**
 * Reply to the call for one country's operators.
 */
public class GlobalOperatorResponse {
    private GlobalOperatorDataResponse data;

    public GlobalOperatorDataResponse getData() {
        return data;
    }
}
