/*
 * Resolves and creates a log directory on device storage, and answers encoder capability questions
 * by delegating to AbstractVideoEncoder, caching only the Intel encoder answer.
 */
package com.ixnefen.transcoder.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ixnefen.transcoder.encoder.AbstractVideoEncoder;

import java.io.File;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    private static final String TAG = "DeviceUtil";

    @Deprecated
    public static String getLogDir(Context context, boolean preferFilesDir, String name) {
        // true maps to type 1, the internal files dir; false maps to 3, which takes the default
        // branch and uses the external storage root.
        return getLogDir(context, preferFilesDir ? 1 : 3, name);
    }

    /**
     * @param type 1: internal files dir, 2: external files dir, otherwise: external storage root
     */
    public static String getLogDir(Context context, int type, String name) {
        String logDir;
        switch (type) {
            case 1:
                // Without a context there is no app files dir, so this falls back to the external
                // storage root.
                logDir = context != null ? context.getFilesDir().getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath();
                break;
            case 2:
                // Also falls back to the storage root when getExternalFilesDir(null) returns null.
                logDir = context != null && context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null).getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath();
                break;
            default:
                logDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                break;
        }
        if (!TextUtils.isEmpty(name)) {
            logDir = logDir + "/" + name;
        }
        new File(logDir).mkdirs();
        return logDir;
    }

    // Integer.MIN_VALUE: not yet checked, 1: intel encoder, 0: other
    private static int intelEncoderState = Integer.MIN_VALUE;

    public static boolean isIntelEncoder() {
        if (intelEncoderState != Integer.MIN_VALUE) {
            return intelEncoderState == 1;
        }
        // Only the first call queries the encoder; storing 1 or 0 replaces the MIN_VALUE sentinel
        // so later calls return the cached answer.
        intelEncoderState = AbstractVideoEncoder.isIntelEncoder(1) ? 1 : 0;
        return intelEncoderState != 0;
    }

    public static boolean supportHEVC() {
        return AbstractVideoEncoder.isCodecSupported(2);
    }

    public static boolean supportVP9() {
        return AbstractVideoEncoder.isCodecSupported(3);
    }
}
