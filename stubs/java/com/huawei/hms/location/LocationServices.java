/*
 * Stand-in for HMS Location Kit's LocationServices (not served by the registry).
 */
package com.huawei.hms.location;

import android.app.Activity;

public class LocationServices {
    private LocationServices() {
    }

    /**
     * HMS also takes a Context here.
     */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
