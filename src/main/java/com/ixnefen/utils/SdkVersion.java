/*
 * Static checks comparing Build.VERSION.SDK_INT with a fixed API level, each returning SDK_INT >=
 * n through isAtLeast. Many levels have two or three alias names (isAtLeastApiN, isApiNOrNewer,
 * isApiNOrLater) that give the same answer, so a caller may use any of them. isDevelopmentPreview
 * is the only method testing an exact value rather than a lower bound.
 */
package com.ixnefen.utils;

import android.os.Build;

public final class SdkVersion {

    /**
     * SDK_INT is fixed for the device, so every method here returns the same value for the life of
     * the process.
     */
    private final static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * Exact match on 10000. A build reporting 10000 also passes every isAtLeast check in this
     * class, since 10000 >= 27.
     */
    public static boolean isDevelopmentPreview() {
        return Build.VERSION.SDK_INT == 10000;
    }

    /**
     * SDK_INT starts at 1, so this returns true on every device.
     */
    public static boolean isAtLeastApi1() {
        return isAtLeast(1);
    }

    public static boolean isAtLeastApi2() {
        return isAtLeast(2);
    }

    public static boolean isAtLeastApi3() {
        return isAtLeast(3);
    }

    /**
     * Same result as isAtLeastApi3; the two names are interchangeable.
     */
    public static boolean isApi3OrNewer() {
        return isAtLeast(3);
    }

    public static boolean isAtLeastApi4() {
        return isAtLeast(4);
    }

    public static boolean isApi4OrNewer() {
        return isAtLeast(4);
    }

    public static boolean isAtLeastApi5() {
        return isAtLeast(5);
    }

    public static boolean isApi5OrNewer() {
        return isAtLeast(5);
    }

    public static boolean isAtLeastApi6() {
        return isAtLeast(6);
    }

    /**
     * Level 7, like 6, 20 and 22, has only the isAtLeastApiN form.
     */
    public static boolean isAtLeastApi7() {
        return isAtLeast(7);
    }

    public static boolean isAtLeastApi8() {
        return isAtLeast(8);
    }

    public static boolean isApi8OrNewer() {
        return isAtLeast(8);
    }

    public static boolean isAtLeastApi9() {
        return isAtLeast(9);
    }

    public static boolean isApi9OrNewer() {
        return isAtLeast(9);
    }

    public static boolean isAtLeastApi10() {
        return isAtLeast(10);
    }

    public static boolean isApi10OrNewer() {
        return isAtLeast(10);
    }

    public static boolean isAtLeastApi11() {
        return isAtLeast(11);
    }

    public static boolean isApi11OrNewer() {
        return isAtLeast(11);
    }

    public static boolean isAtLeastApi12() {
        return isAtLeast(12);
    }

    public static boolean isApi12OrNewer() {
        return isAtLeast(12);
    }

    public static boolean isAtLeastApi13() {
        return isAtLeast(13);
    }

    public static boolean isApi13OrNewer() {
        return isAtLeast(13);
    }

    public static boolean isAtLeastApi14() {
        return isAtLeast(14);
    }

    public static boolean isApi14OrNewer() {
        return isAtLeast(14);
    }

    public static boolean isAtLeastApi15() {
        return isAtLeast(15);
    }

    public static boolean isApi15OrNewer() {
        return isAtLeast(15);
    }

    public static boolean isAtLeastApi16() {
        return isAtLeast(16);
    }

    public static boolean isApi16OrNewer() {
        return isAtLeast(16);
    }

    public static boolean isAtLeastApi17() {
        return isAtLeast(17);
    }

    public static boolean isApi17OrNewer() {
        return isAtLeast(17);
    }

    public static boolean isAtLeastApi18() {
        return isAtLeast(18);
    }

    public static boolean isApi18OrNewer() {
        return isAtLeast(18);
    }

    public static boolean isAtLeastApi19() {
        return isAtLeast(19);
    }

    public static boolean isApi19OrNewer() {
        return isAtLeast(19);
    }

    public static boolean isAtLeastApi20() {
        return isAtLeast(20);
    }

    /**
     * Level 21 has three names, isAtLeastApi21, isApi21OrNewer and isApi21OrLater, all returning
     * the same value.
     */
    public static boolean isAtLeastApi21() {
        return isAtLeast(21);
    }

    public static boolean isApi21OrNewer() {
        return isAtLeast(21);
    }

    public static boolean isApi21OrLater() {
        return isAtLeast(21);
    }

    public static boolean isAtLeastApi22() {
        return isAtLeast(22);
    }

    public static boolean isAtLeastApi23() {
        return isAtLeast(23);
    }

    public static boolean isApi23OrNewer() {
        return isAtLeast(23);
    }

    public static boolean isApi23OrLater() {
        return isAtLeast(23);
    }

    public static boolean isAtLeastApi24() {
        return isAtLeast(24);
    }

    public static boolean isApi24OrNewer() {
        return isAtLeast(24);
    }

    public static boolean isApi24OrLater() {
        return isAtLeast(24);
    }

    public static boolean isAtLeastApi25() {
        return isAtLeast(25);
    }

    public static boolean isApi25OrNewer() {
        return isAtLeast(25);
    }

    /**
     * Levels 23, 24 and 26 also carry the OrLater alias.
     */
    public static boolean isAtLeastApi26() {
        return isAtLeast(26);
    }

    public static boolean isApi26OrNewer() {
        return isAtLeast(26);
    }

    public static boolean isApi26OrLater() {
        return isAtLeast(26);
    }

    public static boolean isAtLeastApi27() {
        return isAtLeast(27);
    }

    public static boolean isApi27OrNewer() {
        // Level 27 is the highest checked; a device on a later level returns true from every
        // lower-bound method here.
        return isAtLeast(27);
    }
}
