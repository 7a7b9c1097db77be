/*
 * Stand-in for Google Play services' fused location (play-services-location): the device's fixes.
 * The last fix and each update are where the setting joy.location ("lat,lng") says the device is
 * at that moment; without the location permission the calls fail as on a device.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    /** Where the device stands when joy.location is not set: New Delhi. */
    static final String DEFAULT_LOCATION = "28.6139,77.2090";

    /** The updates running on this device, by callback (one device: every client shares them). */
    private static final Map<LocationCallback, Runnable> UPDATES = new IdentityHashMap<>();

    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Location> getLastLocation() {
        return permitted() ? Tasks.forResult(deviceLocation()) : Tasks.forException(denied());
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (!permitted()) {
            return Tasks.forException(denied());
        }
        removeLocationUpdates(callback);
        Handler handler = new Handler(looper != null ? looper : Looper.myLooper());
        Runnable fix = new Runnable() {
            @Override
            public void run() {
                synchronized (UPDATES) {
                    if (UPDATES.get(callback) != this) {
                        return;
                    }
                    if (SystemClock.elapsedRealtime() >= request.getExpirationTime()) {
                        UPDATES.remove(callback);
                        return;
                    }
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(deviceLocation())));
                handler.postDelayed(this, request.getInterval());
            }
        };
        synchronized (UPDATES) {
            UPDATES.put(callback, fix);
        }
        handler.post(fix);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (UPDATES) {
            UPDATES.remove(callback);
        }
        return Tasks.forResult(null);
    }

    private boolean permitted() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static SecurityException denied() {
        return new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
    }

    /** A fix at joy.location, taken now. */
    static Location deviceLocation() {
        String[] latLng = System.getProperty("joy.location", DEFAULT_LOCATION).split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setAccuracy(20f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
