/*
 * Wraps the bill provider list in a field named response, returned as stored.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of ProviderResponse.
 */
public class ProviderDataResponse {
    private List<ProviderDataProviderResponse> response;

    public List<ProviderDataProviderResponse> getResponse() {
        return response;
    }
}
