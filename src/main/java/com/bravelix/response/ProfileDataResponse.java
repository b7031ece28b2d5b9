/*
 * Pairs the account's username with its profile details; the username sits outside the nested
 * profile object.
 */
package com.bravelix.response;

/**
 * Data of ProfileResponse.
 */
public class ProfileDataResponse {
    private String username;
    private ProfileDataProfileResponse profile;

    public String getUsername() {
        return username;
    }

    public ProfileDataProfileResponse getProfile() {
        return profile;
    }
}
