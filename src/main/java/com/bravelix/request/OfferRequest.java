package com.bravelix.request;

/**
 * Body of the call for one operator's offers.
 */
public class OfferRequest {
    private String deviceId;
    private String action = "offer";
    private String operatorId;
    private String key;

    public OfferRequest(String deviceId, String operatorId, String key) {
        this.deviceId = deviceId;
        this.operatorId = operatorId;
        this.key = key;
    }
}
