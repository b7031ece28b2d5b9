/*
 * Wraps the offer list in a field named response rather than offers.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of OfferResponse.
 */
public class OfferDataResponse {
    private List<OfferDataOfferResponse> response;

    public List<OfferDataOfferResponse> getResponse() {
        return response;
    }
}
