/*
 * Holds one transaction for a history list: service, icon, number, three text lines, status and
 * display date, all as strings. Nothing is parsed here, so status checks and date ordering compare
 * text, not numbers or times.
 */
package com.bravelix.response;

/**
 * One transaction.
 */
public class PaymentHistoryDataHistoryResponse {
    private String service;
    private String icon;
    private String number;
    private String line1;
    private String line2;
    private String line3;
    private String status;
    private String showDate;

    public String getService() {
        return service;
    }

    public String getIcon() {
        return icon;
    }

    public String getNumber() {
        return number;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public String getStatus() {
        return status;
    }

    public String getShowDate() {
        return showDate;
    }
}
