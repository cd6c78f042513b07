/*
 * Stand-in for HMS Location Kit's LocationCallback (not served by the registry): told each
 * location update.
 */
package com.huawei.hms.location;

public abstract class LocationCallback {
    /**
     * HMS also has onLocationAvailability, which is missing here.
     */
    public void onLocationResult(LocationResult result) {
    }
}
