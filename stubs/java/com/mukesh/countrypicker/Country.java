/*
 * Stand-in for country-picker's Country (not served by the registry): a country's ISO 3166-1
 * alpha-2 code and name.
 */
package com.mukesh.countrypicker;

/**
 * No dial code or flag here, unlike the library.
 */
public class Country {
    private final String code;
    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() { return code; }

    public String getName() { return name; }
}
