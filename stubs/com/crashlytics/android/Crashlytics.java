/*
 * Stand-in for Crashlytics (com.crashlytics.android): there is no crash-report service here, so
 * log lines and non-fatal exceptions go to the device log (tag "Crashlytics").
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }
}
