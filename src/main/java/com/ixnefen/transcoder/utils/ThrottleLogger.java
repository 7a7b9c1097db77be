package com.ixnefen.transcoder.utils;

import android.os.SystemClock;

/**
 * Counts occurrences and says to log the first one and then every interval-th; averageInterval
 * gives the rate of occurrences per second since the last logged one.
 */
public class ThrottleLogger {
    private final int interval;
    private int occurs;
    private long lastLogTime;
    private int lastLogOccurs;
    private float rate;

    public ThrottleLogger(int interval) {
        this.interval = interval;
    }

    public boolean log() {
        boolean log = occurs++ % interval == 0;
        if (log) {
            long now = SystemClock.elapsedRealtime();
            if (lastLogTime != 0 && now > lastLogTime) {
                rate = (occurs - lastLogOccurs) * 1000f / (now - lastLogTime);
            }
            lastLogTime = now;
            lastLogOccurs = occurs;
        }
        return log;
    }

    public int occurs() {
        return occurs;
    }

    public float averageInterval() {
        return rate;
    }

    public void reset() {
        occurs = 0;
        lastLogTime = 0;
        lastLogOccurs = 0;
        rate = 0;
    }
}
