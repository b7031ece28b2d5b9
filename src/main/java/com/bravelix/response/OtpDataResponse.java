package com.bravelix.response;

/**
 * Data of OtpResponse; the validity is "yyyy-MM-dd HH:mm:ss".
 */
public class OtpDataResponse {
    private String loginOtp;
    private String loginOtpValidity;

    public String getLoginOtp() {
        return loginOtp;
    }

    public String getLoginOtpValidity() {
        return loginOtpValidity;
    }
}
