package com.bravelix.response;

/**
 * Reply to the two-step PIN check.
 */
public class TwoStepResponse {
    private String response;

    public String getResponse() {
        return response;
    }
}
