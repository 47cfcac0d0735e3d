/*
 * Asks the system LocationManager whether the GPS or network provider is on.
 */
package com.prisalin.yunshome.common.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /** Whether the device's location (GPS or network) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing service counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
