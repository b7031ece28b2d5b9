package com.bravelix.request;

/**
 * Body of the report call (action "report"); the dates are "Y/M/D" and absent for today.
 */
public class ReportRequest {
    private String deviceId;
    private String action;
    private String key;
    private String startDate;
    private String endDate;

    public ReportRequest(String deviceId, String action, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.key = key;
    }

    public ReportRequest(String deviceId, String action, String key, String startDate, String endDate) {
        this.deviceId = deviceId;
        this.action = action;
        this.key = key;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
