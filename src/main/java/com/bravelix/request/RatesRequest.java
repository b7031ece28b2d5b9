package com.bravelix.request;

/**
 * Body of the rate list call; user_id is a reseller, empty for the own rates.
 */
public class RatesRequest {
    private String deviceId;
    private String action = "rates";
    private String userId;
    private String key;

    public RatesRequest(String deviceId, String userId, String key) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.key = key;
    }
}
