package com.bravelix.request;

/**
 * Body of the bill provider list call.
 */
public class ProviderRequest {
    private String deviceId;
    private String action = "provider";
    private String key;

    public ProviderRequest(String deviceId, String key) {
        this.deviceId = deviceId;
        this.key = key;
    }
}
