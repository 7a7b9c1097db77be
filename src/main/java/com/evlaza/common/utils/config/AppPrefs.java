/*
 * Static access to one private preferences file named "device", opened from the Context last
 * passed to setContext, which must run before any other call because getPrefs reads that context.
 * The put methods write through commit, so they block and return whether the write reached disk.
 * remove uses apply and returns at once, with no result.
 */
package com.evlaza.common.utils.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPrefs {

    protected static Context context;
    protected static SharedPreferences prefs;

    /**
     * Nulling the cached instance makes the next getPrefs reopen the file from the new context
     * instead of keeping the old one.
     */
    public static void setContext(Context context) {
        AppPrefs.context = context;
        prefs = null;
    }

    public static SharedPreferences getPrefs() {
        // Cached on first use, until the next setContext.
        if (prefs == null) {
            prefs = context.getSharedPreferences("device", 0);
        }
        return prefs;
    }

    public static boolean hasKey(String key) {
        return getPrefs().contains(key);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }


    public static boolean putString(String key, String value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(key, value);
        return edit.commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }


    /**
     * Unlike the put methods, gives no success flag; reads made right after still see the removal
     * in memory.
     */
    public static void remove(String key) {
        SharedPreferences prefs = getPrefs();
        prefs.edit().remove(key).apply();
    }
}
