package com.bravelix.request;

/**
 * Body of the balance transfer call (action "dopayment"): type 1 adds the amount to the reseller
 * user_id, type 3 takes it back.
 */
public class PaymentRequest {
    private String deviceId;
    private String action;
    private String userId;
    private Integer amount;
    private Integer type;
    private String comment;
    private String key;

    public PaymentRequest(String deviceId, String action, String userId, Integer amount, Integer type, String comment, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.userId = userId;
        this.amount = amount;
        this.type = type;
        this.comment = comment;
        this.key = key;
    }
}
