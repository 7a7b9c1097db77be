/*
 * Immutable value with a single int amount; the Gson adapter returned by typeAdapter reads it from
 * and writes it to JSON.
 */
package com.evlaza.model.base.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class AmountResult {

  public abstract int amount();

  public static TypeAdapter<AmountResult> typeAdapter(Gson gson) {
    return new AutoValue_AmountResult.GsonTypeAdapter(gson);
  }
}
