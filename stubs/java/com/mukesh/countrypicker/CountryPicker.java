/*
 * Stand-in for country-picker (not served by the registry): a dialog listing the officially
 * assigned countries that nv-i18n knows, by name, telling the listener the one picked.
 */
package com.mukesh.countrypicker;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mukesh.countrypicker.listeners.OnCountryPickerListener;
import com.neovisionaries.i18n.CountryCode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CountryPicker {
    private final OnCountryPickerListener listener;

    private CountryPicker(Builder builder) {
        listener = builder.listener;
    }

    private static List<Country> allCountries() {
        List<Country> countries = new ArrayList<>();
        for (CountryCode c : CountryCode.values()) {
            if (c.getAssignment() == CountryCode.Assignment.OFFICIALLY_ASSIGNED) {
                countries.add(new Country(c.getAlpha2(), c.getName()));
            }
        }
        countries.sort(Comparator.comparing(Country::getName));
        return countries;
    }

    public void showDialog(AppCompatActivity activity) {
        List<Country> countries = allCountries();
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) names[i] = countries.get(i).getName();
        // A plain list here, while the library's dialog also has a search box.
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    if (listener != null) listener.onSelectCountry(countries.get(which));
                })
                .show();
    }

    public static class Builder {
        private OnCountryPickerListener listener;

        /**
         * The context is ignored here, while the library keeps it.
         */
        public Builder with(Context context) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
