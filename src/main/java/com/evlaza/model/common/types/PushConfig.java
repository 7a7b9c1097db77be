/*
 * Immutable AutoValue value of seven int settings: bitRate with bitRateMaxPercent and
 * bitRateMinPercent, fps with fpsMinPercent, audioSampleRate and audioEncodeBitRate. typeAdapter
 * supplies the Gson adapter that reads and writes it.
 */
package com.evlaza.model.common.types;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PushConfig {

  public abstract int bitRate();

  public abstract int bitRateMaxPercent();

  public abstract int bitRateMinPercent();

  public abstract int fps();

  public abstract int fpsMinPercent();

  public abstract int audioSampleRate();

  public abstract int audioEncodeBitRate();

  public static TypeAdapter<PushConfig> typeAdapter(Gson gson) {
    return new AutoValue_PushConfig.GsonTypeAdapter(gson);
  }
}
