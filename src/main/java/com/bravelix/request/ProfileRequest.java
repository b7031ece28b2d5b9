/*
 * Holds the profile call's fields; the action is fixed at "profile", so callers pass only the
 * device id and key.
 */
package com.bravelix.request;

/**
 * Body of the profile call.
 */
public class ProfileRequest {
    private String deviceId;
    private String action = "profile";
    private String key;

    public ProfileRequest(String deviceId, String key) {
        this.deviceId = deviceId;
        this.key = key;
    }
}
