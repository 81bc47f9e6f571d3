/*
 * Requests one location update from the network provider through a shared instance, so the
 * system's cached last location gets refreshed. The fix that arrives is ignored. Nothing is
 * requested when that provider is disabled, and a missing location permission is only logged.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.pelbelia.common.CommonAppContext;

/**
 * Asks the network location provider for one fresh fix, so the last known location is current.
 */
public class LocationUtil {

    private static final LocationUtil sInstance = new LocationUtil();

    public static LocationUtil getInstance() {
        return sInstance;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) CommonAppContext.sInstance.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // The listener body is empty, so only the refresh of the system's cached location
                // matters. The main looper is given so the callback has a Looper thread even when
                // this is called from a worker thread.
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, location -> { }, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            L.e("LocationUtil", "no location permission");
        }
    }
}
