package com.braletor.joy;

import android.preference.PreferenceManager;

import com.braletor.joy.app.App;

/** The app as it starts after an earlier run signed savedSelf (a Self JSON, GameServer.signUp) in. */
public class SignedInApp extends App {
    public static String savedSelf;

    @Override
    public void onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("self", savedSelf).commit();
        super.onCreate();
    }
}
