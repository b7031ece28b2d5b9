package com.bravelix.response;

/**
 * Reply to the bill provider list call.
 */
public class ProviderResponse {
    private ProviderDataResponse data;

    public ProviderDataResponse getData() {
        return data;
    }
}
