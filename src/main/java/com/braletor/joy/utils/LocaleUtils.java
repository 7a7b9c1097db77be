/*
 * Chooses the app locale from the system language preferences, limited to the languages listed in
 * the language_abbr_array resource, and maps languages to a region and to a regions json file
 * name.
 */
package com.braletor.joy.utils;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.braletor.joy.R;
import com.braletor.joy.app.App;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LocaleUtils {

    public static Locale getCurrentLocale() {
        String language = pickSupportedLanguage();
        String region = getRegionForLanguage(language);
        return new Locale(language, region);
    }

    /**
     * Takes the first system language found in the supported list, else en; for example a device
     * list of fr then hi, with only hi supported, gives hi and so Locale(hi, IN).
     */
    private static String pickSupportedLanguage() {
        List<String> languages = Arrays.asList(App.getInstance().getResources().getStringArray(R.array.language_abbr_array));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            for (int i = 0; i < localeList.size(); i++) {
                Locale locale = localeList.get(i);
                if (languages.contains(locale.getLanguage())) {
                    return locale.getLanguage();
                }
            }
            return "en";
        } else {
            if (languages.contains(Locale.getDefault().getLanguage())) {
                return Locale.getDefault().getLanguage();
            } else {
                return "en";
            }
        }
    }

    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    public static String getRegionForLanguage(String language) {
        switch (language) {
            case "en":
                return "US";
            case "hi":
                return "IN";
            default:
                // Languages other than en and hi get an empty region, which gives a language-only
                // locale.
                return "";
        }
    }

    public static String getRegionFileName(Locale locale) {
        String[] abbrs = App.getInstance().getResources().getStringArray(R.array.language_abbr_array);
        for (String abbr : abbrs) {
            if (TextUtils.equals(abbr, locale.getLanguage())) {
                return "regions_" + abbr + ".json";
            }
        }
        // An unsupported language falls back to the English file, matching the en default of
        // pickSupportedLanguage.
        return "regions_en.json";
    }
}
