/*
 * Carries device id, username and password with a fixed action; unlike the other request bodies,
 * it has no key field.
 */
package com.bravelix.request;

/**
 * Body of the login call.
 */
public class LoginRequest {
    private String deviceId;
    private String action = "login";
    private String username;
    private String password;

    public LoginRequest(String deviceId, String username, String password) {
        this.deviceId = deviceId;
        this.username = username;
        this.password = password;
    }
}
