/*
 * Tracks a transcoder's lifecycle as a single integer and lets it move only along a fixed set of
 * transitions. Both mutating methods are synchronized on the instance, so reading the current
 * state and the write that follows happen as one step. Every attempt is logged. A refused change
 * is logged as an error and reported by returning false rather than by throwing.
 */
package com.ixnefen.transcoder;

public class TranscoderState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_STREAMING = 3;
    public static final int STATE_BACKGROUND_STREAMING = 4;
    public static final int STATE_DESTROYED = -1;

    private static final String TAG = "TranscoderState";

    private int state = STATE_IDLE;

    /**
     * Passes the current state as the expected one, so the from check always passes and only the
     * transition table decides the outcome.
     */
    public synchronized boolean changeState(int to) {
        return compareAndSetState(state, to);
    }

    // Moves to the given state only if the current state equals `from` and the transition is allowed.
    public synchronized boolean compareAndSetState(int from, int to) {
        // Logs before any check, so rejected requests also leave a trace of the state they were
        // made in.
        PSLog.s(TAG, "change from " + stateName(from) + " to " + stateName(to) + " at " + stateName(state));
        if (state != from) {
            PSLog.e(TAG, "change state fail: wrong from state");
            return false;
        }
        // The allowed moves are: IDLE to STARTED, STREAMING or DESTROYED; STARTED to IDLE or
        // STREAMING; STREAMING to IDLE, STARTED, BACKGROUND_STREAMING or itself; and
        // BACKGROUND_STREAMING to IDLE, STREAMING or itself. For example, STARTED to
        // BACKGROUND_STREAMING is refused and must pass through STREAMING first.
        switch (state) {
            case STATE_IDLE:
                if (to == STATE_STARTED || to == STATE_DESTROYED || to == STATE_STREAMING) {
                    state = to;
                    return true;
                }
                PSLog.e(TAG, "change state fail: wrong to state");
                return false;
            case STATE_STARTED:
                if (to == STATE_IDLE || to == STATE_STREAMING) {
                    state = to;
                    return true;
                }
                PSLog.e(TAG, "change state fail: wrong to state");
                return false;
            case STATE_STREAMING:
                switch (to) {
                    case STATE_IDLE:
                    case STATE_BACKGROUND_STREAMING:
                    case STATE_STARTED:
                    case STATE_STREAMING:
                        state = to;
                        return true;
                    default:
                        PSLog.e(TAG, "change state fail: wrong to state");
                        return false;
                }
            case STATE_BACKGROUND_STREAMING:
                switch (to) {
                    case STATE_IDLE:
                    case STATE_STREAMING:
                    case STATE_BACKGROUND_STREAMING:
                        state = to;
                        return true;
                    default:
                        PSLog.e(TAG, "change state fail: wrong to state");
                        return false;
                }
            // DESTROYED and any unknown value land here, so once the state is DESTROYED it can
            // never change again.
            default:
                PSLog.e(TAG, "change state fail: wrong from state");
                return false;
        }
    }

    int getState() {
        return state;
    }

    /**
     * Used only in log messages. Values without a matching constant print as unknown.
     */
    private static String stateName(int state) {
        switch (state) {
            case STATE_IDLE:
                return "IDLE";
            case STATE_STARTED:
                return "STARTED";
            case STATE_STREAMING:
                return "STREAMING";
            case STATE_DESTROYED:
                return "DESTROYED";
            case STATE_BACKGROUND_STREAMING:
                return "BACKGROUND_STREAMING";
            default:
                return "unknown";
        }
    }
}
