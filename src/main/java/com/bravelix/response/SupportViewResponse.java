package com.bravelix.response;

/**
 * Reply to the call for one ticket's conversation.
 */
public class SupportViewResponse {
    private SupportViewDataResponse data;

    public SupportViewDataResponse getData() {
        return data;
    }
}
