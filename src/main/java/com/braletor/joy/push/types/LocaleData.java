/*
 * Immutable AutoValue record of three optional values, a key, a list of strings and a content
 * string; it is parcelable, and Gson reads and writes it through the generated adapter that
 * typeAdapter returns.
 */
package com.braletor.joy.push.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class LocaleData implements Parcelable {
    @Nullable
    public abstract String loc_key();

    @Nullable
    public abstract List<String> loc_args();

    @Nullable
    public abstract String content();

    public static TypeAdapter<LocaleData> typeAdapter(Gson gson) {
        return new $AutoValue_LocaleData.GsonTypeAdapter(gson);
    }
}
