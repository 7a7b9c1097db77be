/*
 * Declares the key, cap and cinfo value type and hands creation and Gson conversion to UsCap.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

@AutoValue
public abstract class UsCapSpec {

  public abstract String key();

  public abstract String cap();

  public abstract @Nullable String cinfo();

  public static UsCapSpec create(final String key, final String cap, final String cinfo) {
    return new UsCap(key, cap, cinfo);
  }

  public static TypeAdapter<UsCapSpec> typeAdapter(final Gson gson) {
    return new UsCap.GsonTypeAdapter(gson);
  }
}
