/*
 * Gathers a reseller's account details and service rights for the add or edit call, and the caller
 * chooses both the action string and the constructor. The shorter constructor leaves userId null
 * and the longer one sets it; otherwise both copy the same fields in the same way.
 */
package com.bravelix.request;

import java.util.List;

/**
 * Body of the add ("addreseller") and edit ("editreseller") reseller calls; user_id is
 * sent only by edit.
 */
public class ResellerAddEditRequest {
    private String deviceId;
    /**
     * Not fixed here: the caller must pass the right action string for add or edit, and the
     * constructor does not check it.
     */
    private String action;
    private String username;
    private String userId;
    private String password;
    private String mobile;
    private String pin;
    private String fullname;
    private String email;
    /**
     * Stores the list reference as given, so changes the caller makes to that list afterwards show
     * in this body.
     */
    private List<ResellerAddPermissionRequest> rights;
    private String key;

    public ResellerAddEditRequest(String deviceId, String action, String username, String password, String mobile, String pin, String fullname, String email, List<ResellerAddPermissionRequest> rights, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.username = username;
        this.password = password;
        this.mobile = mobile;
        this.pin = pin;
        this.fullname = fullname;
        this.email = email;
        this.rights = rights;
        this.key = key;
    }

    /**
     * Adds userId between username and password; every parameter is a String, so a call with two
     * arguments in the wrong positions still compiles.
     */
    public ResellerAddEditRequest(String deviceId, String action, String username, String userId, String password, String mobile, String pin, String fullname, String email, List<ResellerAddPermissionRequest> rights, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.username = username;
        this.userId = userId;
        this.password = password;
        this.mobile = mobile;
        this.pin = pin;
        this.fullname = fullname;
        this.email = email;
        this.rights = rights;
        this.key = key;
    }
}
