/*
 * Holds one offer's title and amount, with the amount kept as a string.
 */
package com.bravelix.response;

/**
 * One offer package.
 */
public class OfferDataOfferResponse {
    private String title;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
