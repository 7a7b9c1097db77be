/*
 * Declares an immutable hint value with a required content string and optional description, title,
 * integer type and icon URL, plus a factory for the Gson adapter that converts it to and from
 * JSON.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HintInfo {

    public abstract String content();

    @Nullable
    public abstract String description();

    @Nullable
    public abstract String title();

    /**
     * Boxed Integer, so a hint without a type gives null rather than 0.
     */
    @Nullable
    public abstract Integer type();

    @Nullable
    public abstract String icon_url();

    public static TypeAdapter<HintInfo> typeAdapter(final Gson gson) {
        return new AutoValue_HintInfo.GsonTypeAdapter(gson);
    }
}
