package com.bravelix.request;

/**
 * Body of the one-time code call.
 */
public class OtpRequest {
    private String deviceId;
    private String action = "otp";
    private String key;

    public OtpRequest(String deviceId, String key) {
        this.deviceId = deviceId;
        this.key = key;
    }
}
