/*
 * Immutable share-link value: a required url plus optional fallback URLs for each platform, built
 * with create and converted to and from JSON through the AutoValue_ShareInfo Gson adapter.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ShareInfo {
    /**
     * Arguments go in the order url, ios_fallback_url, android_fallback_url; all three are
     * strings, so swapping the two fallbacks still compiles.
     */
    public static ShareInfo create(String url, String ios_fallback_url, String android_fallback_url) {
        return new AutoValue_ShareInfo(url, ios_fallback_url, android_fallback_url);
    }

    public abstract String url();

    @Nullable
    public abstract String ios_fallback_url();

    @Nullable
    public abstract String android_fallback_url();

    public static TypeAdapter<ShareInfo> typeAdapter(final Gson gson) {
        return new AutoValue_ShareInfo.GsonTypeAdapter(gson);
    }
}
