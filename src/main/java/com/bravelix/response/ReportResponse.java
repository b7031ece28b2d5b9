package com.bravelix.response;

/**
 * Reply to the report call.
 */
public class ReportResponse {
    private ReportDataResponse data;

    public ReportDataResponse getData() {
        return data;
    }
}
