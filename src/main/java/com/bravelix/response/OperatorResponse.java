package com.bravelix.response;

/**
 * Reply to the local operator list call.
 */
public class OperatorResponse {
    private OperatorDataResponse data;

    public OperatorDataResponse getData() {
        return data;
    }
}
