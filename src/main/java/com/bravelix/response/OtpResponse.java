package com.bravelix.response;

/**
 * Reply to the one-time code call.
 */
public class OtpResponse {
    private OtpDataResponse data;

    public OtpDataResponse getData() {
        return data;
    }
}
