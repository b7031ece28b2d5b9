package com.bravelix.response;

/**
 * One report row: a service's totals; uri names its drawable.
 */
public class ReportDataReportResponse {
    private String uri;
    private String title;
    private String amount;
    private String cost;

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCost() {
        return cost;
    }
}
