package com.bravelix.response;

/**
 * Reply to the profile call.
 */
public class ProfileResponse {
    private ProfileDataResponse data;

    public ProfileDataResponse getData() {
        return data;
    }
}
