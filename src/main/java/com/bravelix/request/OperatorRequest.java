package com.bravelix.request;

/**
 * Body of the local operator list call.
 */
public class OperatorRequest {
    private String deviceId;
    private String action = "operator";
    private String key;

    public OperatorRequest(String deviceId, String key) {
        this.deviceId = deviceId;
        this.key = key;
    }
}
