/*
 * Stand-in for Google Play services' fused location (play-services-location; a device service
 * this JVM has not): the entry point. The device stands where the setting joy.location
 * ("lat,lng", read at each request) puts it, by default in New Delhi, inside the area the app
 * serves (India outside R.array.limit_area).
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
