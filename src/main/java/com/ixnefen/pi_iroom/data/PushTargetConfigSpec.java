/*
 * Describes the video settings of a push target as an AutoValue type with eleven integer
 * properties and an optional URL. New values come from builder(), which pre-sets every integer to
 * 0, or from the concrete PushTargetConfig; JSON conversion goes through
 * PushTargetConfig.GsonTypeAdapter. The deprecated setters change an existing instance in place,
 * and valid() tells whether any integer setting was given.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

@AutoValue
public abstract class PushTargetConfigSpec {

  public abstract int tcs_mode();

  public abstract int preview_width();

  public abstract int preview_height();

  public abstract int fps();

  public abstract int min_fps();

  public abstract int width();

  public abstract int height();

  public abstract int bitrate();
  /** 最大码率 */
  public abstract int max_br();

  public abstract int min_br();

  public abstract int video_codec();

  public abstract @Nullable String cocos_game_url();

  /**
   * Hands Gson the adapter defined in PushTargetConfig, so the JSON key names are the property
   * names exactly as written, e.g. "max_br".
   */
  public static TypeAdapter<PushTargetConfigSpec> typeAdapter(Gson gson) {
    return new PushTargetConfig.GsonTypeAdapter(gson);
  }

  /**
   * Only cocos_game_url is left unset, so calling build() straight after this gives all zeros and
   * a null URL, which valid() rejects.
   */
  public static PushTargetConfigSpec.Builder builder() {
    return new $AutoValue_PushTargetConfigSpec.Builder()
        .tcs_mode(0)
        .preview_width(0)
        .preview_height(0)
        .fps(0)
        .min_fps(0)
        .width(0)
        .height(0)
        .bitrate(0)
        .max_br(0)
        .min_br(0)
        .video_codec(0);
  }

  /**
   * Writes straight into the tcs_mode field of the $AutoValue_PushTargetConfigSpec base, so the
   * same object changes instead of a copy being made; the cast throws ClassCastException for any
   * other implementation. The setters that follow work the same way.
   */
  @Deprecated
  public void setTcs_mode(int tcs_mode) {
    (($AutoValue_PushTargetConfigSpec) this).tcs_mode = tcs_mode;
  }

  @Deprecated
  public void setWidth(int width) {
    (($AutoValue_PushTargetConfigSpec) this).width = width;
  }

  @Deprecated
  public void setHeight(int height) {
    (($AutoValue_PushTargetConfigSpec) this).height = height;
  }

  @Deprecated
  public void setFps(int fps) {
    (($AutoValue_PushTargetConfigSpec) this).fps = fps;
  }

  @Deprecated
  public void setMin_fps(int min_fps) {
    (($AutoValue_PushTargetConfigSpec) this).min_fps = min_fps;
  }

  @Deprecated
  public void setBitrate(int bitrate) {
    (($AutoValue_PushTargetConfigSpec) this).bitrate = bitrate;
  }

  @Deprecated
  public void setMax_br(int max_br) {
    (($AutoValue_PushTargetConfigSpec) this).max_br = max_br;
  }

  @Deprecated
  public void setMin_br(int min_br) {
    (($AutoValue_PushTargetConfigSpec) this).min_br = min_br;
  }

  @Deprecated
  public void setPreview_width(int preview_width) {
    (($AutoValue_PushTargetConfigSpec) this).preview_width = preview_width;
  }

  @Deprecated
  public void setPreview_height(int preview_height) {
    (($AutoValue_PushTargetConfigSpec) this).preview_height = preview_height;
  }

  /**
   * True when at least one integer setting is non-zero; cocos_game_url is ignored, so a config
   * with all zeros and a URL is still invalid, while one with only fps = 30 is valid.
   */
  public boolean valid() {
    return tcs_mode() != 0
        || preview_width() != 0
        || preview_height() != 0
        || width() != 0
        || height() != 0
        || fps() != 0
        || min_fps() != 0
        || bitrate() != 0
        || max_br() != 0
        || min_br() != 0
        || video_codec() != 0;
  }

  /**
   * Each setter returns the builder for chaining, and build() creates the value from what was set,
   * with builder() supplying the zero defaults.
   */
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder tcs_mode(int tcs_mode);

    public abstract Builder preview_width(int previewWidth);

    public abstract Builder preview_height(int previewHeight);

    public abstract Builder fps(int fps);

    public abstract Builder min_fps(int minFps);

    public abstract Builder width(int width);

    public abstract Builder height(int height);

    public abstract Builder bitrate(int bitrate);

    public abstract Builder max_br(int maxBr);

    public abstract Builder min_br(int minBr);

    public abstract Builder video_codec(int videoCodec);

    public abstract Builder cocos_game_url(String cocosGameUrl);

    public abstract PushTargetConfigSpec build();
  }
}
