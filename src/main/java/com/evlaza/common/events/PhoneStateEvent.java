package com.evlaza.common.events;

/**
 * Posted on the event bus when the phone's call state changes; the state is one of
 * TelephonyManager's CALL_STATE_IDLE (0), CALL_STATE_RINGING (1) or CALL_STATE_OFFHOOK (2).
 */
public class PhoneStateEvent {

    private final int state;

    public PhoneStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
