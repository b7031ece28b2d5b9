/*
 * Holds one balance transfer's title, note, display date and amount; the amount is a string and
 * must be parsed before any sum.
 */
package com.bravelix.response;

/**
 * One balance transfer.
 */
public class PaymentHistoryParentDataPaymentResponse {
    private String title;
    private String note;
    private String showDate;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getShowDate() {
        return showDate;
    }

    public String getAmount() {
        return amount;
    }
}
