/*
 * Holds the profile fields as strings: name, email, mobile, SMS masking, daily limit, password and
 * PIN expiry, creation and last login. Nothing is parsed here, so the limit and the dates reach
 * callers as raw text and need converting before comparison or arithmetic.
 */
package com.bravelix.response;

/**
 * The account details shown on the profile screen.
 */
public class ProfileDataProfileResponse {
    private String fullName;
    private String emailAddress;
    private String mobileNumber;
    private String smsMasking;
    private String dailyLimit;
    private String passwordExpire;
    private String pinExpire;
    private String created;
    private String lastLogin;

    public String getFullName() {
        return fullName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getSmsMasking() {
        return smsMasking;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public String getPasswordExpire() {
        return passwordExpire;
    }

    public String getPinExpire() {
        return pinExpire;
    }

    public String getCreated() {
        return created;
    }

    public String getLastLogin() {
        return lastLogin;
    }
}
