package com.evlaza.common.widget.floatwindow;

import timber.log.Timber;

/**
 * Debug log of the float window package.
 */
final class FloatWindowLog {

    private FloatWindowLog() {
    }

    static void log(String message) {
        Timber.d("FloatWindow: %s", message);
    }
}
