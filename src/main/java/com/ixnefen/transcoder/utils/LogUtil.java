/*
 * Turns the transcoder's int codes into names for log lines. Each method switches on the codes it
 * knows and gives any other value a prefix with the raw number appended, so an unknown code still
 * shows in the log. tcsMode has no table and always uses the prefix form, and string formats a
 * float with a set count of decimals.
 */
package com.ixnefen.transcoder.utils;

import android.media.MediaRecorder;

import com.ixnefen.transcoder.layout.Transformation;

import java.util.Locale;

/**
 * Readable names of the transcoder's int codes, for log lines.
 */
public class LogUtil {
    private LogUtil() {
    }

    public static String tcsMode(int mode) {
        // For example, mode 2 prints as TCS_MODE_2.
        return "TCS_MODE_" + mode;
    }

    public static String stopAction(int action) {
        // Known actions are 0 to 2; any other value, such as 5, prints as STOP_ACTION_5.
        switch (action) {
            case 0:
                return "STOP_STREAMING";
            case 1:
                return "KEEP_AUDIO";
            case 2:
                return "KEEP_ALL";
            default:
                return "STOP_ACTION_" + action;
        }
    }

    public static String stopReason(int reason) {
        switch (reason) {
            case 0:
                return "REASON_OTHER";
            case 1:
                return "REASON_EOS";
            default:
                return "REASON_" + reason;
        }
    }

    public static String mediaType(int type) {
        switch (type) {
            case 1:
                return "VIDEO";
            case 2:
                return "AUDIO";
            case 3:
                return "SCREEN";
            default:
                return "MEDIA_" + type;
        }
    }

    public static String sinkType(int type) {
        switch (type) {
            case 0:
                return "STREAMING";
            case 1:
                return "RECORDING";
            default:
                return "SINK_" + type;
        }
    }

    /**
     * Known errors start at 1, so 0 falls to the default and prints as ERR_0.
     */
    public static String uacErr(int err) {
        switch (err) {
            case 1:
                return "ERR_DETACHED";
            case 2:
                return "ERR_RECORD_FAIL";
            case 3:
                return "ERR_PLAY_FAIL";
            default:
                return "ERR_" + err;
        }
    }

    public static String cameraFace(int facing) {
        switch (facing) {
            case 0:
                return "BACK";
            case 1:
                return "FRONT";
            default:
                return "FACING_" + facing;
        }
    }

    public static String bitrateMode(int mode) {
        switch (mode) {
            case 0:
                return "CQ";
            case 1:
                return "VBR";
            case 2:
                return "CBR";
            default:
                return "BITRATE_MODE_" + mode;
        }
    }

    public static String audioSource(int source) {
        switch (source) {
            // The cases are the platform's MediaRecorder.AudioSource constants, so only those two
            // sources get names and every other source prints as AUDIO_SOURCE_ plus its number.
            case MediaRecorder.AudioSource.MIC:
                return "MIC";
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                return "VOICE_COMMUNICATION";
            default:
                return "AUDIO_SOURCE_" + source;
        }
    }

    public static String flip(int flip) {
        switch (flip) {
            // The cases are Transformation's constants, so the names follow their values; they
            // must be distinct compile-time constants for this switch to compile.
            case Transformation.FLIP_NONE:
                return "FLIP_NONE";
            case Transformation.FLIP_HORIZONTAL:
                return "FLIP_HORIZONTAL";
            case Transformation.FLIP_VERTICAL:
                return "FLIP_VERTICAL";
            case Transformation.FLIP_BOTH:
                return "FLIP_BOTH";
            default:
                return "FLIP_" + flip;
        }
    }

    public static String scaleType(int scaleType) {
        switch (scaleType) {
            // As with flip, the labels come from Transformation's constants, and an unknown value
            // prints as SCALE_ plus its number.
            case Transformation.SCALE_NONE:
                return "SCALE_NONE";
            case Transformation.SCALE_STRETCH:
                return "SCALE_STRETCH";
            case Transformation.SCALE_ORIGINAL:
                return "SCALE_ORIGINAL";
            case Transformation.SCALE_LETTERBOX:
                return "SCALE_LETTERBOX";
            case Transformation.SCALE_CROP:
                return "SCALE_CROP";
            case Transformation.SCALE_PAN:
                return "SCALE_PAN";
            default:
                return "SCALE_" + scaleType;
        }
    }

    /**
     * The number with the given count of decimals, e.g. string(3.14159f, 2) is "3.14".
     */
    public static String string(float value, int decimals) {
        // The decimals count is put into the pattern, so 2 gives "%.2f". Locale.US keeps the
        // decimal point a dot even on devices whose locale uses a comma.
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
