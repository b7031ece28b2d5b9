/*
 * Holds the auth token string handed back by a login.
 */
package com.bravelix.response;

/**
 * Data of LoginResponse.
 */
public class LoginDataResponse {
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }
}
