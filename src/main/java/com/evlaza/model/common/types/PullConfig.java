/*
 * Immutable AutoValue value with two int durations, maxDuration and targetDuration, and a
 * parameter string. typeAdapter hands Gson the adapter that converts it from and to JSON.
 */
package com.evlaza.model.common.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PullConfig {

  public abstract int maxDuration();

  public abstract int targetDuration();

  public abstract String parameter();

  public static TypeAdapter<PullConfig> typeAdapter(Gson gson) {
    return new AutoValue_PullConfig.GsonTypeAdapter(gson);
  }
}
