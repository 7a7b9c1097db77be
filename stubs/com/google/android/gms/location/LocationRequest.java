/*
 * Stand-in for Google Play services' fused location (play-services-location): how often updates
 * come and until when.
 */
package com.google.android.gms.location;

import android.os.SystemClock;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private long expirationTime = Long.MAX_VALUE;

    /**
     * This stub accepts any priority and any interval. The library's setters throw
     * IllegalArgumentException for an unknown priority or a negative interval.
     */
    public final LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public final LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public final long getInterval() {
        return interval;
    }

    public final LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    /** Updates stop this long after the call (elapsed realtime). */
    public final LocationRequest setExpirationDuration(long millis) {
        long now = SystemClock.elapsedRealtime();
        this.expirationTime = millis > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millis;
        return this;
    }

    public final long getExpirationTime() {
        return expirationTime;
    }

    @Override
    public final String toString() {
        return "Request[priority " + priority + " interval " + interval + "ms fastest " + fastestInterval + "ms]";
    }
}
