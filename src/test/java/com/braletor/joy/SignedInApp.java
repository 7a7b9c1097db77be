package com.braletor.joy;

import android.preference.PreferenceManager;
import android.provider.CalendarContract;

import com.braletor.joy.app.App;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import standin.device.StandInCalendarProvider;

/**
 * The app as it starts after an earlier run signed savedSelf (a Self JSON, GameServer.signUp) in
 * (null: nobody),
 * with the content providers the libraries' manifests add, created first as Android does
 * (Robolectric makes manifest providers only when asked), the device's calendar (its stand-in) and
 * free space on its disk.
 */
public class SignedInApp extends App {
    public static String savedSelf;

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.braletor.joy.com.liulishuo.okdownload");
        Robolectric.setupContentProvider(StandInCalendarProvider.class, CalendarContract.AUTHORITY);
        ShadowStatFs.registerStats(getFilesDir(), 100000, 100000, 100000); // a device with room for games
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("self", savedSelf).commit();
        super.onCreate();
    }
}
