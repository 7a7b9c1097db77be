/*
 * Immutable holder for one IMEI string, made with create() or read from JSON through the Gson
 * adapter from typeAdapter(); AutoValue rejects a null imei.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ImeiInfo {
  public abstract String imei();

  public static ImeiInfo create(String imei) {
    return new AutoValue_ImeiInfo(imei);
  }

  public static TypeAdapter<ImeiInfo> typeAdapter(Gson gson) {
    return new AutoValue_ImeiInfo.GsonTypeAdapter(gson);
  }
}
