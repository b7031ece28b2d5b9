package com.bravelix.response;

/**
 * Reply to the call for one operator's offers.
 */
public class OfferResponse {
    private OfferDataResponse data;

    public OfferDataResponse getData() {
        return data;
    }
}
