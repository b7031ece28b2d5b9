/*
 * Holds one local operator's id and name, both as strings.
 */
package com.bravelix.response;

/**
 * One local operator.
 */
public class OperatorDataOperatorResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
