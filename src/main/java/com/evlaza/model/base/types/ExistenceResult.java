/*
 * Immutable value with a single boolean exist flag; the Gson adapter returned by typeAdapter reads
 * it from and writes it to JSON.
 */
package com.evlaza.model.base.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ExistenceResult {

  public abstract boolean exist();

  public static TypeAdapter<ExistenceResult> typeAdapter(Gson gson) {
    return new AutoValue_ExistenceResult.GsonTypeAdapter(gson);
  }
}
