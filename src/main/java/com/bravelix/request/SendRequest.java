/*
 * Carries one send: the target number, amount and PIN plus type, country and operator, all as
 * strings, with the caller's service type as the action.
 */
package com.bravelix.request;

/**
 * Body of a send call; the action is the service type (flexiload, intopup, bkash ...).
 */
public class SendRequest {
    private String deviceId;
    /**
     * The caller passes the service type here, so a wrong or unknown string goes out as given.
     */
    private String action;
    private String key;
    private String number;
    private String amount;
    private String pin;
    private String type;
    private String country;
    private String operator;

    public SendRequest(String deviceId, String action, String key, String number, String amount, String pin, String type, String country, String operator) {
        this.deviceId = deviceId;
        this.action = action;
        this.key = key;
        this.number = number;
        this.amount = amount;
        this.pin = pin;
        this.type = type;
        this.country = country;
        this.operator = operator;
    }
}
