package com.ixnefen.pi_iroom.utils;

/**
 * Counts occurrences and says to log the first one and then every interval-th.
 */
public class ThrottleLogger {
    private final int interval;
    private int occurs;

    public ThrottleLogger(int interval) {
        this.interval = interval;
    }

    public boolean log() {
        return occurs++ % interval == 0;
    }

    public int occurs() {
        return occurs;
    }

    public void reset() {
        occurs = 0;
    }
}
