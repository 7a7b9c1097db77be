/*
 * Holds one static platform name that applies to the whole process. Each check compares it with
 * one of the three constants.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;

@ObjectiveCName("PIiRoomPlatform")
public class Platform {
    public static final String IOS = "iOS";
    public static final String ANDROID = "Android";
    public static final String WINDOWS = "Windows";

    /**
     * Stays as it is until setPlatform is called. Values other than the three constants make every
     * check below return false.
     */
    private static String platform;

    @ObjectiveCName("setPlatform:")
    public static void setPlatform(String platform) {
        Platform.platform = platform;
    }

    public static boolean isAndroid() {
        return TextUtils.equals(ANDROID, platform);
    }

    public static boolean isIOS() {
        return TextUtils.equals(IOS, platform);
    }

    public static boolean isWindows() {
        return TextUtils.equals(WINDOWS, platform);
    }
}
