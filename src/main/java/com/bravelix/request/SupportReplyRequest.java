/*
 * Carries a reply to an existing ticket, named by its id, with the action and sub-action supplied
 * by the caller rather than fixed here.
 */
package com.bravelix.request;

/**
 * Body of the ticket reply call (action "support", sub_action "reply").
 */
public class SupportReplyRequest {
    private String deviceId;
    private String action;
    private String subAction;
    /**
     * Names the ticket that the reply goes to.
     */
    private String id;
    private String reply;
    private String key;

    public SupportReplyRequest(String deviceId, String action, String subAction, String id, String reply, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.subAction = subAction;
        this.id = id;
        this.reply = reply;
        this.key = key;
    }
}
