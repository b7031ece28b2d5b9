package com.bravelix.request;

/**
 * Body of the ticket list call (action "support", sub_action "list").
 */
public class SupportListRequest {
    private String deviceId;
    private String action;
    private String subAction;
    private String key;

    public SupportListRequest(String deviceId, String action, String subAction, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.subAction = subAction;
        this.key = key;
    }
}
