/*
 * Wraps one country's operator list; getOperators returns the stored list itself, not a copy.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of GlobalOperatorResponse.
 */
public class GlobalOperatorDataResponse {
    private List<GlobalOperatorDataOperatorResponse> operators;

    public List<GlobalOperatorDataOperatorResponse> getOperators() {
        return operators;
    }
}
