/*
 * Holds one reseller's id, contact details, balance, status, last login and creation date, plus
 * the service tiles granted to it. It is Serializable, but serializing it also needs the services
 * list and its DashboardDataServiceResponse items to be Serializable.
 */
package com.bravelix.response;

import java.io.Serializable;
import java.util.List;

/**
 * One reseller of the account.
 */
public class ResellerDataResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String username;
    private String mobile;
    private String email;
    private String fullname;
    private String balance;
    private String status;
    private String lastLogin;
    private String creationDate;
    /**
     * Reuses the dashboard tile type, so a reseller's rights carry the same fields as the
     * dashboard services.
     */
    private List<DashboardDataServiceResponse> services;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getFullname() {
        return fullname;
    }

    public String getBalance() {
        return balance;
    }

    public String getStatus() {
        return status;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public List<DashboardDataServiceResponse> getServices() {
        return services;
    }
}
