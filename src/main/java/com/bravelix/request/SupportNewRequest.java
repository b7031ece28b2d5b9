/*
 * Carries a new ticket's subject and message. The caller passes both the action and the
 * sub-action, which this class neither fills in nor checks.
 */
package com.bravelix.request;

/**
 * Body of the new ticket call (action "support", sub_action "new").
 */
public class SupportNewRequest {
    private String deviceId;
    private String action;
    private String subAction;
    private String subject;
    private String message;
    private String key;

    public SupportNewRequest(String deviceId, String action, String subAction, String subject, String message, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.subAction = subAction;
        this.subject = subject;
        this.message = message;
        this.key = key;
    }
}
