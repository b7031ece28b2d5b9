/*
 * Pairs the login status string with the data that carries the auth token.
 */
package com.bravelix.response;

/**
 * Reply to the login call.
 */
public class LoginResponse {
    private String response;
    private LoginDataResponse data;

    public String getResponse() {
        return response;
    }

    public LoginDataResponse getData() {
        return data;
    }
}
