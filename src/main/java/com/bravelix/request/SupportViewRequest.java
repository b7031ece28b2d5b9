package com.bravelix.request;

/**
 * Body of the call for one ticket's conversation.
 */
public class SupportViewRequest {
    private String deviceId;
    private String action = "support";
    private String subAction = "view";
    private String id;
    private String key;

    public SupportViewRequest(String deviceId, String id, String key) {
        this.deviceId = deviceId;
        this.id = id;
        this.key = key;
    }
}
