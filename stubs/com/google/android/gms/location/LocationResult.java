/*
 * Stand-in for Google Play services' fused location (play-services-location): one batch of fixes,
 * oldest first.
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike Play services' LocationResult, this stub has no getLastLocation(); the newest fix is the
 * last element of getLocations().
 */
public final class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(Collections.unmodifiableList(new ArrayList<>(locations)));
    }

    public final List<Location> getLocations() {
        return locations;
    }

    @Override
    public final String toString() {
        return "LocationResult[locations: " + locations + "]";
    }
}
