package com.evlaza.common.utils.platform;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * Device and installed-app helpers.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * Brand, model and Android release in one line, e.g. "google Pixel 3; android 9 (28)".
     */
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + "; android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    public static String getInfo() {
        return getDeviceInfo();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the SMS app with the body filled in and the numbers as recipients. Returns false when
     * no app can send it.
     */
    public static boolean composeSms(Context context, String body, String... phones) {
        String recipients = phones == null ? "" : TextUtils.join(";", phones);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(recipients)));
        intent.putExtra("sms_body", body);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
