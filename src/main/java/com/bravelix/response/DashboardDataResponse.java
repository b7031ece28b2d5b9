/*
 * Holds the account summary for the dashboard (names, level, balance and notice) plus the service
 * tiles from the server. Balance stays a string, so callers must parse it before any arithmetic.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of DashboardResponse; type is the account level.
 */
public class DashboardDataResponse {
    private String username;
    private String fullname;
    /**
     * An Integer, so it can be null and needs a null check before unboxing.
     */
    private Integer type;
    private String balance;
    private String notice;
    private List<DashboardDataServiceResponse> services;

    public String getUsername() {
        return username;
    }

    public String getFullname() {
        return fullname;
    }

    public Integer getType() {
        return type;
    }

    public String getBalance() {
        return balance;
    }

    public String getNotice() {
        return notice;
    }

    public List<DashboardDataServiceResponse> getServices() {
        return services;
    }
}
