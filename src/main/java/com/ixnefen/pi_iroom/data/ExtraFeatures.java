/*
 * Holds one int option, set through an AutoValue builder and converted to JSON by a Gson adapter
 * in the concrete class.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Optional features of a legacy command: cocos_play 1 pushes game frames as data.
 */
@AutoValue
public abstract class ExtraFeatures {
  public abstract int cocos_play();

  public static Builder builder() {
    // Starting at 0 lets build() work when the caller never sets cocos_play.
    return new $AutoValue_ExtraFeatures.Builder().cocos_play(0);
  }

  public static TypeAdapter<ExtraFeatures> typeAdapter(Gson gson) {
    return new AutoValue_ExtraFeatures.GsonTypeAdapter(gson);
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder cocos_play(int cocos_play);

    public abstract ExtraFeatures build();
  }
}
