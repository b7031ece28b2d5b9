/*
 * Wraps one ticket's conversation lines; getLogs returns the stored list itself.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of SupportViewResponse.
 */
public class SupportViewDataResponse {
    private List<SupportViewDataLogResponse> logs;

    public List<SupportViewDataLogResponse> getLogs() {
        return logs;
    }
}
