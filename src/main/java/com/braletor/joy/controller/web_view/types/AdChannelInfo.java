/*
 * Declares the one-field channel value and exposes its Gson adapter, built afresh from the
 * caller's Gson instance on each call.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class AdChannelInfo {
  public abstract String channel();

  public static TypeAdapter<AdChannelInfo> typeAdapter(Gson gson) {
    return new AutoValue_AdChannelInfo.GsonTypeAdapter(gson);
  }
}
