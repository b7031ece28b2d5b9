/*
 * Carries only the device id and key for the dashboard call; action is fixed at construction.
 */
package com.bravelix.request;

/**
 * Body of the dashboard call.
 */
public class DashboardRequest {
    private String deviceId;
    private String action = "dashboard";
    private String key;

    public DashboardRequest(String deviceId, String key) {
        this.deviceId = deviceId;
        this.key = key;
    }
}
