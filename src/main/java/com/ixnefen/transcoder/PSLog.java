/*
 * Formats log messages as thread name, tag and text joined by " # ", writes each one to the native
 * log through PSJNILib.logtofile at a numeric level, and echoes it to the Android console only
 * while sLogToConsole is set.
 */
package com.ixnefen.transcoder;

import android.util.Log;

public class PSLog {
    public static final boolean LOG_GL_TEXTURE_VIEW = BuildConfig.DEBUG;
    private static final String DELIMITER = " # ";
    /**
     * Starts as BuildConfig.DEBUG, which is false here, so console echo is off until
     * setLogToConsole(true) is called.
     */
    private static boolean sLogToConsole = BuildConfig.DEBUG;

    public static void setLogToConsole(boolean flag) {
        sLogToConsole = flag;
    }

    public static void d(final String tag, final String msg) {
        log(5, tag, msg);
    }

    public static void s(final String tag, final String msg) {
        log(2, tag, msg);
    }

    public static void e(final String tag, final String msg) {
        log(1, tag, msg);
    }

    public static void off(final String tag, final String msg) {
        log(0, tag, msg);
    }

    private static void log(int level, String tag, String message) {
        String content = Thread.currentThread().getName() + DELIMITER + tag + DELIMITER + message;
        if (sLogToConsole) {
            // The echo always uses error priority under the tag "PSLog", whatever the level, while
            // the native call below still receives the real level.
            Log.e("PSLog", content);
        }
        PSJNILib.logtofile(level, content);
    }
}
