/*
 * Abstract immutable configuration for the transcoder, marked for AutoValue, whose builder() and
 * toBuilder() both return AutoTranscoderConfigBuilder. AndroidTranscoderPusher reads the preview
 * tcs mode, source format and either the external video source or frame preprocessor when creating
 * the transcoder, and uses the default sink format as the base for every stream's sink.
 */
package com.ixnefen.pi_iroom.impl;

import com.google.auto.value.AutoValue;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.transcoder.source.ExternalVideoSource;

import javax.annotation.Nullable;

@AutoValue
public abstract class TranscoderConfig2 {

  public static TranscoderConfig2.TranscoderConfigBuilder builder() {
    return new AutoTranscoderConfig.AutoTranscoderConfigBuilder();
  }

  /**
   * Null when no extra preview callback is configured; this getter and the two other nullable ones
   * stay null if never set on the builder.
   */
  @Nullable
  public abstract TranscoderCallbacks.PreviewCallback getPreviewCallback();

  public abstract int getPreviewTcsMode();

  public abstract TranscoderConfigV2.SourceFormat getPreviewSourceFormat();

  public abstract TranscoderConfigV2.SinkFormat getDefaultSinkFormat();

  @Nullable
  public abstract ExternalVideoSource getExternalVideoSource();

  @Nullable
  public abstract FramePreprocessor getFramePreprocessor();

  public abstract TranscoderConfig2.TranscoderConfigBuilder toBuilder();

  /**
   * build() requires the tcs mode, preview source format and default sink format; the other three
   * setters are optional.
   */
  @AutoValue.Builder
  public abstract static class TranscoderConfigBuilder {

    public abstract TranscoderConfig2.TranscoderConfigBuilder setPreviewTcsMode(int value);

    public abstract TranscoderConfig2.TranscoderConfigBuilder setPreviewCallback(
        TranscoderCallbacks.PreviewCallback value);

    public abstract TranscoderConfig2.TranscoderConfigBuilder setDefaultSinkFormat(
        TranscoderConfigV2.SinkFormat value);

    public abstract TranscoderConfig2.TranscoderConfigBuilder setPreviewSourceFormat(
        TranscoderConfigV2.SourceFormat value);

    public abstract TranscoderConfig2.TranscoderConfigBuilder setFramePreprocessor(
        FramePreprocessor value);

    public abstract TranscoderConfig2.TranscoderConfigBuilder setExternalVideoSource(
        ExternalVideoSource value);

    public abstract TranscoderConfig2 build();
  }
}
