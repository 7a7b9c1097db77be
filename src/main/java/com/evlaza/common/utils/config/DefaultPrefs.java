/*
 * Static wrapper over the default shared preferences of the Context given to setContext, covering
 * string, boolean, int and long values plus a full clear. setContext must be called first, since
 * getPrefs reads the stored context, and every accessor goes through that cached instance. Put
 * methods commit synchronously and report success, while clearAll and remove apply asynchronously
 * and report nothing.
 */
package com.evlaza.common.utils.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class DefaultPrefs {

    protected static Context context;
    protected static SharedPreferences prefs;

    /**
     * Resets the cache so the next getPrefs opens the default file of the new context.
     */
    public static void setContext(Context context) {
        DefaultPrefs.context = context;
        prefs = null;
    }

    public static SharedPreferences getPrefs() {
        // Cached on first use, until the next setContext.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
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

    /**
     * A key stored under another type, for example a String, throws ClassCastException rather than
     * returning defValue.
     */
    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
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

    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putInt(key, value);
        return edit.commit();
    }

    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putLong(key, value);
        return edit.commit();
    }

    /**
     * Removes every key in the default file, including keys that other code wrote there.
     */
    public static void clearAll() {
        SharedPreferences prefs = getPrefs();
        prefs.edit().clear().apply();
    }

    public static void remove(String key) {
        SharedPreferences prefs = getPrefs();
        prefs.edit().remove(key).apply();
    }
}
