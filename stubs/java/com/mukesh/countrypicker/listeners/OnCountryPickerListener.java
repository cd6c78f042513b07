/*
 * Stand-in for country-picker's listener (not served by the registry): told the picked country.
 */
package com.mukesh.countrypicker.listeners;

import com.mukesh.countrypicker.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
