/*
 * Returns a timestamp from a source fixed at construction: System.currentTimeMillis() or the
 * native PIiLiveBaseJNI.getPzvt() value.
 */
package com.ixnefen.transcoder.utils;

import com.ixnefen.ps_native.PIiLiveBaseJNI;

public class ClockSource {

    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_PZVT = 2;

    private int clockType;

    public ClockSource(int clockType) {
        this.clockType = clockType;
    }

    public int getClockType() {
        return clockType;
    }

    public long currentTime() {
        // Any type other than TYPE_PZVT, including unknown values such as 0, falls back to the
        // system clock.
        if (clockType != TYPE_PZVT) {
            return System.currentTimeMillis();
        } else {
            return PIiLiveBaseJNI.getPzvt();
        }
    }
}
