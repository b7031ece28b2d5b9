/*
 * Wraps the local operator list; getOperators returns the stored list, not a copy.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of OperatorResponse.
 */
public class OperatorDataResponse {
    private List<OperatorDataOperatorResponse> operators;

    public List<OperatorDataOperatorResponse> getOperators() {
        return operators;
    }
}
