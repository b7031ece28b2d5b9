package com.bravelix.response;

/**
 * Reply to the ticket list call.
 */
public class SupportListResponse {
    private SupportListDataResponse data;

    public SupportListDataResponse getData() {
        return data;
    }
}
