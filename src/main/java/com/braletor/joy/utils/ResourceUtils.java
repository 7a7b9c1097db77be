/*
 * Looks up drawable and string resource ids by name in the app's own package through the App
 * singleton. getIdentifier returns 0 when no such resource exists.
 */
package com.braletor.joy.utils;

import com.braletor.joy.app.App;

public final class ResourceUtils {

    public static int getDrawableId(String str) {
        return App.getInstance().getResources().getIdentifier(str, "drawable",
                App.getInstance().getPackageName());
    }

    public static int getStringId(String str) {
        return App.getInstance().getResources().getIdentifier(str, "string",
            App.getInstance().getPackageName());
    }
}
