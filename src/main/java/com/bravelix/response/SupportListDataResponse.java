/*
 * Wraps the ticket list; getList returns the stored list, not a copy.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of SupportListResponse.
 */
public class SupportListDataResponse {
    private List<SupportListDataElementResponse> list;

    public List<SupportListDataElementResponse> getList() {
        return list;
    }
}
