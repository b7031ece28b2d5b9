/*
 * Holds one country's id, name and phone code as strings; the class offers getters only.
 */
package com.bravelix.response;

/**
 * One country.
 */
public class CountryDataCountryResponse {
    private String id;
    private String name;
    private String phoneCode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
