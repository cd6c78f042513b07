/*
 * Stand-in for HMS Location Kit's FusedLocationProviderClient (not served by the registry): hands
 * on the device's own location updates from android.location.LocationManager (GPS first for high
 * accuracy, else the fused or network provider) to a LocationCallback.
 */
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = context.getSystemService(LocationManager.class);
    }

    /** Throws SecurityException without the location permission. */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener =
                location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        // Only the interval is passed on, so the fastest interval is ignored here, while HMS may
        // deliver updates that often.
        manager.requestLocationUpdates(provider(request), request.getInterval(), 0f, listener, looper);
    }

    /**
     * Both calls return void here, while HMS returns a Task<Void>.
     */
    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
    }

    private String provider(LocationRequest request) {
        String[] order = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String p : order) {
            if (manager.getAllProviders().contains(p) && manager.isProviderEnabled(p)) return p;
        }
        return LocationManager.GPS_PROVIDER;
    }
}
