package com.bravelix.request;

/**
 * Body of the payment history ("payments") and receive history ("payments_receive") calls;
 * user_id picks a reseller, empty for the own account.
 */
public class PaymentHistoryParentRequest {
    private String deviceId;
    private String action;
    private String userId;
    private String key;

    public PaymentHistoryParentRequest(String deviceId, String action, String userId, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.userId = userId;
        this.key = key;
    }
}
