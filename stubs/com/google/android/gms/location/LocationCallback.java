/*
 * Stand-in for Google Play services' fused location (play-services-location): what a request for
 * updates calls with each batch of fixes.
 */
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
