/*
 * Immutable recommendation entry read from JSON through Gson; only tag may be null, and
 * typeAdapter supplies the adapter that Gson uses to build instances.
 */
package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue public abstract class HomeRecommend {
    public abstract String name();

    public abstract int player_num();

    public abstract String image_url();

    public abstract String to_url();

    @Nullable public abstract String tag();

    public static TypeAdapter<HomeRecommend> typeAdapter(Gson gson) {
        return new AutoValue_HomeRecommend.GsonTypeAdapter(gson);
    }
}
