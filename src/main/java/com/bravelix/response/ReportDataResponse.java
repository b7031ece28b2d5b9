/*
 * Wraps the report rows; getReport returns the stored list, not a copy.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of ReportResponse.
 */
public class ReportDataResponse {
    private List<ReportDataReportResponse> report;

    public List<ReportDataReportResponse> getReport() {
        return report;
    }
}
