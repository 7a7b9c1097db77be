/*
 * Public immutable type for a broadcast item, made of a type code, a text and an avatar bitmap.
 * Instances come from create, and typeAdapter supplies the Gson adapter for JSON.
 */
package com.braletor.joy.utils.types;

import android.graphics.Bitmap;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public
abstract
class BroadcastInfo {

    public abstract int type();

    public abstract String text();

    public abstract Bitmap avatar();

    /**
     * Text and bitmap must be non-null, or construction throws NullPointerException.
     */
    public static BroadcastInfo create(int type, String text, Bitmap bitmap) {
        return new AutoValue_BroadcastInfo(type, text, bitmap);
    }

    /**
     * helper method to construct a TypeAdapter
     */
    public static TypeAdapter<BroadcastInfo> typeAdapter(final Gson gson) {
        // Returns a new adapter on each call, bound to delegates looked up from the given Gson.
        return new AutoValue_BroadcastInfo.GsonTypeAdapter(gson);
    }
}
