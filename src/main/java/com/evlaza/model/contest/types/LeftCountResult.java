/*
 * Immutable AutoValue holder of one int, left_count. Gson reads and writes it as JSON through the
 * adapter that typeAdapter returns.
 */
package com.evlaza.model.contest.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class LeftCountResult {

  public abstract int left_count();

  public static TypeAdapter<LeftCountResult> typeAdapter(Gson gson) {
    return new AutoValue_LeftCountResult.GsonTypeAdapter(gson);
  }
}
