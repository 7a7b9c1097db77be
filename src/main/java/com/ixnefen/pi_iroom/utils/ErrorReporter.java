/*
 * Decides whether an error code reaches the peer callback or is only logged. Fatal codes always go
 * to the callback. Other codes go there only once warnings have been switched on.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;

public class ErrorReporter {
    private final Logger logger;
    private final PIiRoomShared.PeerCallback callback;
    private static final String TAG = "ErrorReporter";

    @ObjectiveCName("initWithLogger:withCallback:")
    public ErrorReporter(Logger logger, PIiRoomShared.PeerCallback callback) {
        this.callback = callback;
        this.logger = logger;
    }

    /**
     * Defaults to false, so non-fatal errors are only logged until setReportWarning(true) is
     * called.
     */
    private boolean reportWarning;
    @ObjectiveCName("setReportWarning:")
    public void setReportWarning(boolean reportWarning) {
        this.reportWarning = reportWarning;
    }

    @ObjectiveCName("reportError:data:")
    public void reportError(int error, String data) {
        if (isFatalError(error)) {
            callback.onError(error, data);
        } else {
            if (reportWarning) {
                callback.onError(error, data);
            } else {
                // A suppressed error still leaves a log entry with its code and data, so it can be
                // traced without reaching the callback.
                logger.e(TAG, "onError " + error + " " + data + " but not report");
            }
        }
    }

    /**
     * Exactly the seven listed codes count as fatal. Every other code, including unknown ones, is
     * treated as a warning.
     */
    @ObjectiveCName("isFatalError:")
    public static boolean isFatalError(int error) {
        switch (error) {
            case 2010:
            case 2011:
            case 2012:
            case 2023:
            case 2024:
            case 2029:
            case 2030:
                return true;
            default:
                return false;
        }
    }
}
