/*
 * Wraps the non-null test in a static method for use as a method reference.
 */
package com.evlaza.common.utils;

public final class NullCheckUtils {
    public static boolean isNotNull(Object o) {
        return o != null;
    }
}
