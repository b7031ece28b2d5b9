package com.bravelix.response;

/**
 * Reply to the country list call.
 */
public class CountryResponse {
    private CountryDataResponse data;

    public CountryDataResponse getData() {
        return data;
    }
}
