/*
 * Immutable AutoValue holder of a single int, joy_amount. typeAdapter gives the Gson adapter that
 * reads and writes it as JSON.
 */
package com.evlaza.model.common.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class JoyAmount {

  public abstract int joy_amount();

  public static TypeAdapter<JoyAmount> typeAdapter(Gson gson) {
    return new AutoValue_JoyAmount.GsonTypeAdapter(gson);
  }
}
