package com.bravelix.request;

/**
 * Body of the transaction history call (action "history" or "previous_history"); offset is the
 * page index, number filters by number, service "billpay" picks bill payments.
 */
public class PaymentHistoryRequest {
    private String deviceId;
    private String action;
    private String offset;
    private String number;
    private String service;
    private String key;

    public PaymentHistoryRequest(String deviceId, String action, String offset, String number, String service, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.offset = offset;
        this.number = number;
        this.service = service;
        this.key = key;
    }
}
