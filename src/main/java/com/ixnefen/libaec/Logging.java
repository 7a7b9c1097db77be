package com.ixnefen.libaec;

import com.ixnefen.transcoder.PSLog;

/**
 * Log lines of the audio library, kept with the SDK's own log.
 */
public final class Logging {
    private Logging() {
    }

    public static void d(String tag, String msg) {
        PSLog.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        PSLog.e(tag, msg);
    }
}
