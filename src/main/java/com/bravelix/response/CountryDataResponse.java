/*
 * Wraps the country list; getCountry returns the stored list reference, not a copy.
 */
package com.bravelix.response;

import java.util.List;

/**
 * Data of CountryResponse.
 */
public class CountryDataResponse {
    private List<CountryDataCountryResponse> country;

    public List<CountryDataCountryResponse> getCountry() {
        return country;
    }
}
