/*
 * Carries one rate change for a user (service, prefix, type and enabled flag, all as strings),
 * with the device id and key from the caller.
 */
package com.bravelix.request;

/**
 * Body of the rate edit call.
 */
public class RateEditRequest {
    private String deviceId;
    /**
     * Set by the initializer rather than the constructor, so every instance sends "rateedit".
     */
    private String action = "rateedit";
    private String userId;
    private String serviceId;
    private String prefix;
    private String type;
    private String enabled;
    private String key;

    public RateEditRequest(String deviceId, String userId, String serviceId, String prefix, String type, String enabled, String key) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.serviceId = serviceId;
        this.prefix = prefix;
        this.type = type;
        this.enabled = enabled;
        this.key = key;
    }
}
