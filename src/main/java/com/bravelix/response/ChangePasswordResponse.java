package com.bravelix.response;

/**
 * Reply to the password and PIN change calls.
 */
public class ChangePasswordResponse {
    private String response;
    private ChangePasswordDataResponse data;

    public String getResponse() {
        return response;
    }

    public ChangePasswordDataResponse getData() {
        return data;
    }
}
