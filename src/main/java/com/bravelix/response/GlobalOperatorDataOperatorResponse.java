package com.bravelix.response;

/**
 * One foreign operator; length is the full number length with the country code.
 */
public class GlobalOperatorDataOperatorResponse {
    private String name;
    private String length;

    public String getName() {
        return name;
    }

    public String getLength() {
        return length;
    }
}
