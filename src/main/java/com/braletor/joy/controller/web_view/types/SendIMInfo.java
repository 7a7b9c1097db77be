/*
 * Immutable pair of a target_id and a message string with no factory method; Gson reads and writes
 * it through the adapter from typeAdapter().
 */
package com.braletor.joy.controller.web_view.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SendIMInfo {
  public abstract String target_id();

  public abstract String message();

  public static TypeAdapter<SendIMInfo> typeAdapter(Gson gson) {
    return new AutoValue_SendIMInfo.GsonTypeAdapter(gson);
  }
}
