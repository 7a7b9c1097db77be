package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

/**
 * Reply of the room server's /config/: the request timing settings for the group.
 */
@AutoValue
public abstract class ConfigResult {
  @Nullable
  public abstract RxConfigSpec rx_config();

  public static TypeAdapter<ConfigResult> typeAdapter(Gson gson) {
    return new AutoValue_ConfigResult.GsonTypeAdapter(gson);
  }
}
