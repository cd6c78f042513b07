/*
 * Stand-in for HMS Location Kit's LocationResult (not served by the registry): the locations of
 * one update.
 */
package com.huawei.hms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    /**
     * HMS also has getLastLocation, which is missing here.
     */
    public List<Location> getLocations() { return locations; }
}
