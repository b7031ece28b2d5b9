/*
 * Pairs the reply's status string with the dashboard data object, both read through getters only.
 */
package com.bravelix.response;

/**
 * Reply to the dashboard call.
 */
public class DashboardResponse {
    private String response;
    private DashboardDataResponse data;

    public String getResponse() {
        return response;
    }

    public DashboardDataResponse getData() {
        return data;
    }
}
