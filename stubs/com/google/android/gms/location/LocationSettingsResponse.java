/*
 * Stand-in for Google Play services' fused location (play-services-location): the answer of a
 * settings check that the device's settings meet.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
