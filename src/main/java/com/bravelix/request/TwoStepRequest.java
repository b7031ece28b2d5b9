/*
 * Carries the PIN for the two-step check, with the action fixed at "twostep" so callers pass only
 * device id, PIN and key.
 */
package com.bravelix.request;

/**
 * Body of the two-step PIN check.
 */
public class TwoStepRequest {
    private String deviceId;
    private String action = "twostep";
    private String pin;
    private String key;

    public TwoStepRequest(String deviceId, String pin, String key) {
        this.deviceId = deviceId;
        this.pin = pin;
        this.key = key;
    }
}
