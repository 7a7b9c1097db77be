/*
 * Turns integer codes into readable names for log output, and builds one message-output log line
 * from its parts.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Maps int-coded enum values to their corresponding string names.
 */
public final class EnumLabels {
    private EnumLabels() {}

    /**
     * Unlisted action codes keep the name UNKNOWN rather than failing, so the line can still be
     * built for any int.
     */
    public static String formatMessageOutput(String id, boolean isViewer, String destUserId, int action, String payload) {
        String actName = "UNKNOWN";
        switch (action) {
            case 50:
                actName = "US_ACT";
                break;
            case 51:
                actName = "REFRESH";
                break;
            case 54:
                actName = "JOIN";
                break;
            case 56:
                actName = "LEFT";
                break;
            case 57:
                actName = "DESTROY";
                break;
            case 61:
                actName = "US_ACT_RETRY";
                break;
            case 62:
                actName = "REFRESH_RETRY";
                break;
            case 58:
                actName = "JOIN_RETRY";
                break;
            case 59:
                actName = "LEFT_RETRY";
                break;
            case 60:
                actName = "DESTROY_RETRY";
                break;
            case 64:
                actName = "PEER_VE_JOINED";
                break;
            case 66:
                actName = "PEER_VE_LEFT";
                break;
            case 67:
                actName = "PEER_VE_JOINED_RETRY";
                break;
            case 68:
                actName = "PEER_VE_LEFT_RETRY";
                break;
        }
        // For example, action 54, id "a", isViewer false, destUserId "u" and payload "p" give
        // "onMessageOutput JOIN a u p". With isViewer true, the target reads "all" and destUserId
        // is ignored. Java string concatenation prints a null id or payload as "null".
        return "onMessageOutput " + actName +
                " " + id +
                " " + (isViewer ? "all" : destUserId) +
                " " + payload;
    }

    /**
     * Codes other than 2, 3 and 4 fall through the switch to UNKNOWN. The same fallback holds for
     * the AEC mode, validity and play mode lookups below.
     */
    @ObjectiveCName("role:")
    public static String roleName(int role) {
        switch (role) {
            case 2:
                return "NORMAL";
            case 3:
                return "VIEWER";
            case 4:
                return "FLEX";
        }
        return "UNKNOWN";
    }

    @ObjectiveCName("aecMode:")
    public static String aecModeName(int mode) {
        switch (mode) {
            case 1:
                return "FORCE_OFF";
            case 2:
                return "FORCE_ON";
            case 3:
                return "AUTO";
        }
        return "UNKNOWN";
    }

    /**
     * Here 0 is the valid case and 1 and 2 are the two error kinds, unlike the other lookups,
     * which start at 1.
     */
    public static String validityName(int result) {
        switch (result) {
            case 0:
                return "VALID";
            case 1:
                return "ERR_IGNORE";
            case 2:
                return "ERR_REPORT";
        }
        return "UNKNOWN";
    }

    public static String playModeName(int mod) {
        switch (mod) {
            case 1:
                return "PLAY_ONLY";
            case 2:
                return "PUSH_ONLY";
            case 3:
                return "PUSH_PLAY";
            case 4:
                return "IDLE";
        }
        return "UNKNOWN";
    }

}
