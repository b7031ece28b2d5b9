package com.bravelix.request;

/**
 * Body of the call for one country's operators.
 */
public class GlobalOperatorRequest {
    private String deviceId;
    private String action = "globaloperator";
    private String countryId;
    private String key;

    public GlobalOperatorRequest(String deviceId, String countryId, String key) {
        this.deviceId = deviceId;
        this.countryId = countryId;
        this.key = key;
    }
}
