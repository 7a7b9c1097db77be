/*
 * Immutable share payload with required text and an optional package name and image URL; with no
 * public factory shown, instances come from the Gson adapter that typeAdapter returns.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ShareText {

  public abstract String text();

  @Nullable
  public abstract String package_name();

  @Nullable
  public abstract String image_url();

  public static TypeAdapter<ShareText> typeAdapter(final Gson gson) {
    return new AutoValue_ShareText.GsonTypeAdapter(gson);
  }
}
