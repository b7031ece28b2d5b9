package com.bravelix.request;

/**
 * Body of the password change (action "password") and PIN change (action "pin") calls.
 */
public class ChangePasswordRequest {
    private String deviceId;
    private String action;
    private String oldPassword;
    private String password;
    private String key;

    public ChangePasswordRequest(String deviceId, String action, String oldPassword, String password, String key) {
        this.deviceId = deviceId;
        this.action = action;
        this.oldPassword = oldPassword;
        this.password = password;
        this.key = key;
    }
}
