/*
 * Stand-in for Google Play services' fused location (play-services-location): the settings check.
 * This device's location is always on (its fixes come from the setting joy.location), so every
 * request's settings are met.
 */
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    public SettingsClient(Context context) {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
