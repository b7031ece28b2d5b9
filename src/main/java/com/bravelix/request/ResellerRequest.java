package com.bravelix.request;

/**
 * Body of the reseller list call (action "resellerlist").
 */
public class ResellerRequest {
    private String deviceId;
    private String action;
    private String key;

    public ResellerRequest(String deviceId, String action, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.key = key;
    }
}
