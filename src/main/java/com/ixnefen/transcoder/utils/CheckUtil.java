package com.ixnefen.transcoder.utils;

/**
 * Checks used before work that needs every one of its objects.
 */
public class CheckUtil {
    private CheckUtil() {
    }

    /**
     * True when none of the objects is null.
     */
    public static boolean requireNonNull(Object... objects) {
        if (objects == null) {
            return false;
        }
        for (Object object : objects) {
            if (object == null) {
                return false;
            }
        }
        return true;
    }
}
