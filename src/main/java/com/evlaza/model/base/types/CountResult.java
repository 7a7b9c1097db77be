/*
 * Immutable value with a single int count; the Gson adapter returned by typeAdapter reads it from
 * and writes it to JSON.
 */
package com.evlaza.model.base.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CountResult {

  public abstract int count();

  public static TypeAdapter<CountResult> typeAdapter(Gson gson) {
    return new AutoValue_CountResult.GsonTypeAdapter(gson);
  }
}
