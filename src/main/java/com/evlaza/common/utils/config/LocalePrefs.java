/*
 * Static holder for a private "locale_preferences" file of strings, opened lazily from the Context
 * set by setContext, which must run before any read or write. putString commits synchronously and
 * returns success; clearAll applies asynchronously.
 */
package com.evlaza.common.utils.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class LocalePrefs {

    protected static Context context;
    protected static SharedPreferences prefs;

    public static void setContext(Context context) {
        LocalePrefs.context = context;
        prefs = null;
    }

    /**
     * Kept until setContext nulls it, so all calls share one instance.
     */
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences("locale_preferences", 0);
        }
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(key, value);
        return edit.commit();
    }

    public static void clearAll() {
        SharedPreferences prefs = getPrefs();
        prefs.edit().clear().apply();
    }
}
