/*
 * Immutable value with one placementName string and no factory method; the Gson adapter from
 * typeAdapter() builds it from JSON.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PlacementInfo {
  public abstract String placementName();

  public static TypeAdapter<PlacementInfo> typeAdapter(Gson gson) {
    return new AutoValue_PlacementInfo.GsonTypeAdapter(gson);
  }
}
