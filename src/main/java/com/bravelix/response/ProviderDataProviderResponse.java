package com.bravelix.response;

/**
 * One bill provider; enable is "1" when it can be used.
 */
public class ProviderDataProviderResponse {
    private String id;
    private String title;
    private String enable;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEnable() {
        return enable;
    }
}
