/*
 * Holds the ten values of one bill payment request, all set once by the constructor; the class has
 * no setters, so the fields keep those values.
 */
package com.bravelix.request;

/**
 * Body of the bill payment call (action "billpay").
 */
public class BillpayRequest {
    private String deviceId;
    /**
     * Unlike bodies with a fixed action, the caller supplies action here, and nothing checks its
     * value.
     */
    private String action;
    private String providerId;
    private String accountTitle;
    private String accountArea;
    private String accountNumber;
    /**
     * Amount is kept as text, unlike the Integer in PaymentRequest; it is neither parsed nor
     * range-checked here.
     */
    private String amount;
    private String note;
    private String pin;
    private String key;

    public BillpayRequest(String deviceId, String action, String providerId, String accountTitle, String accountArea, String accountNumber, String amount, String note, String pin, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.providerId = providerId;
        this.accountTitle = accountTitle;
        this.accountArea = accountArea;
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.note = note;
        this.pin = pin;
        this.key = key;
    }
}
