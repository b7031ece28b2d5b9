package com.bravelix.request;

/**
 * Body of the country list call.
 */
public class CountryRequest {
    private String deviceId;
    private String action = "country";
    private String key;

    public CountryRequest(String deviceId, String key) {
        this.deviceId = deviceId;
        this.key = key;
    }
}
