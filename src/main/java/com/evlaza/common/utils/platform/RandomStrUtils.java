package com.evlaza.common.utils.platform;

import com.evlaza.common.utils.config.AppPrefs;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Random strings for request signing, and the device id that is made once and kept in the
 * "device" preferences (AppPrefs must have its context).
 */
public final class RandomStrUtils {

    private static final String KEY_DEVICE_ID = "device_id";
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomStrUtils() {
    }

    /**
     * A new random string of 16 letters and digits on every call.
     */
    public static String generate() {
        StringBuilder builder = new StringBuilder(LENGTH);
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * The same id on every call and every start: made from a random UUID the first time and
     * stored.
     */
    public static synchronized String getDeviceId() {
        String deviceId = AppPrefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            AppPrefs.putString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
