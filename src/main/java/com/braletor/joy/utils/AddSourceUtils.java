/*
 * Turns a short add-source tag into a localized "added from" label by formatting one of several
 * source-name strings into the add_add_from resource through the app instance.
 */
package com.braletor.joy.utils;

import android.text.TextUtils;

import com.braletor.joy.R;
import com.braletor.joy.app.App;

public final class AddSourceUtils {
    /**
     * Tags are matched case-sensitively with TextUtils.equals, which also accepts null; a null,
     * empty or unrecognized tag matches no branch and the empty string is returned.
     */
    public static String getAddSourceText(String addSource) {
        String addSourceText = "";
        if (TextUtils.equals(addSource, "search")) {
            // Each branch looks up the source name first and passes it as the format argument of
            // add_add_from.
            addSourceText = App.getInstance().getString(R.string.add_add_from, App.getInstance().getString(R.string.add_source_search));
        } else if (TextUtils.equals(addSource, "ab")) {
            addSourceText = App.getInstance().getString(R.string.add_add_from, App.getInstance().getString(R.string.add_source_contacts));
        } else if (TextUtils.equals(addSource, "fb")) {
            addSourceText = App.getInstance().getString(R.string.add_add_from, App.getInstance().getString(R.string.add_source_facebook));
        } else if (TextUtils.equals(addSource, "game")) {
            addSourceText = App.getInstance().getString(R.string.add_add_from, App.getInstance().getString(R.string.add_source_game));
        } else if (TextUtils.equals(addSource, "im")) {
            addSourceText = App.getInstance().getString(R.string.add_add_from, App.getInstance().getString(R.string.add_source_chat));
        }
        return addSourceText;
    }
}
