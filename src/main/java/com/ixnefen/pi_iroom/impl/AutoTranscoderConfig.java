/*
 * Immutable value implementation of TranscoderConfig2 holding six settings, created only through
 * its nested builder. The builder rejects a null source or sink format as soon as it is set, and
 * build fails with an IllegalStateException naming every required property still unset. toBuilder
 * copies all six values back into a builder, so one setting can be changed on a copy, as
 * AndroidTranscoderPusher.updateSinkFormat does. equals and hashCode cover the same six values,
 * and equals accepts any TranscoderConfig2, comparing through its getters.
 */
package com.ixnefen.pi_iroom.impl;

import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.transcoder.source.ExternalVideoSource;

import javax.annotation.Nullable;

final class AutoTranscoderConfig extends TranscoderConfig2 {
  private final TranscoderCallbacks.PreviewCallback previewCallback;
  private final int previewTcsMode;
  private final TranscoderConfigV2.SourceFormat previewSourceFormat;
  private final TranscoderConfigV2.SinkFormat defaultSinkFormat;
  private final ExternalVideoSource externalVideoSource;
  private final FramePreprocessor framePreprocessor;

  /**
   * Private, so instances only come from build(), which has already checked the required values;
   * the preview callback, external video source and frame preprocessor may be null.
   */
  private AutoTranscoderConfig(@Nullable TranscoderCallbacks.PreviewCallback previewCallback,
      int previewTcsMode,
      TranscoderConfigV2.SourceFormat previewSourceFormat,
      TranscoderConfigV2.SinkFormat defaultSinkFormat,
      @Nullable ExternalVideoSource externalVideoSource,
      @Nullable FramePreprocessor framePreprocessor) {
    this.previewCallback = previewCallback;
    this.previewTcsMode = previewTcsMode;
    this.previewSourceFormat = previewSourceFormat;
    this.defaultSinkFormat = defaultSinkFormat;
    this.externalVideoSource = externalVideoSource;
    this.framePreprocessor = framePreprocessor;
  }

  @Nullable
  @Override
  public TranscoderCallbacks.PreviewCallback getPreviewCallback() {
    return previewCallback;
  }

  @Override
  public int getPreviewTcsMode() {
    return previewTcsMode;
  }

  @Override
  public TranscoderConfigV2.SourceFormat getPreviewSourceFormat() {
    return previewSourceFormat;
  }

  @Override
  public TranscoderConfigV2.SinkFormat getDefaultSinkFormat() {
    return defaultSinkFormat;
  }

  @Nullable
  @Override
  public ExternalVideoSource getExternalVideoSource() {
    return externalVideoSource;
  }

  @Nullable
  @Override
  public FramePreprocessor getFramePreprocessor() {
    return framePreprocessor;
  }

  @Override
  public String toString() {
    return "TranscoderConfig{"
        + "previewCallback=" + previewCallback + ", "
        + "previewTcsMode=" + previewTcsMode + ", "
        + "previewSourceFormat=" + previewSourceFormat + ", "
        + "defaultSinkFormat=" + defaultSinkFormat + ", "
        + "externalVideoSource=" + externalVideoSource + ", "
        + "framePreprocessor=" + framePreprocessor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so any TranscoderConfig2 with equal values
    // counts as equal; each nullable field uses a null-safe check.
    if (o instanceof TranscoderConfig2) {
      TranscoderConfig2 that = (TranscoderConfig2) o;
      return (previewCallback == null ? that.getPreviewCallback() == null : previewCallback.equals(that.getPreviewCallback()))
          && previewTcsMode == that.getPreviewTcsMode()
          && previewSourceFormat.equals(that.getPreviewSourceFormat())
          && defaultSinkFormat.equals(that.getDefaultSinkFormat())
          && (externalVideoSource == null ? that.getExternalVideoSource() == null : externalVideoSource.equals(that.getExternalVideoSource()))
          && (framePreprocessor == null ? that.getFramePreprocessor() == null : framePreprocessor.equals(that.getFramePreprocessor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each of the six fields in order, multiply by 1000003 and then XOR in that field's hash,
    // with 0 for null; after the first field h$ is 1000003 XOR the preview callback's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (previewCallback == null) ? 0 : previewCallback.hashCode();
    h$ *= 1000003;
    h$ ^= previewTcsMode;
    h$ *= 1000003;
    h$ ^= previewSourceFormat.hashCode();
    h$ *= 1000003;
    h$ ^= defaultSinkFormat.hashCode();
    h$ *= 1000003;
    h$ ^= (externalVideoSource == null) ? 0 : externalVideoSource.hashCode();
    h$ *= 1000003;
    h$ ^= (framePreprocessor == null) ? 0 : framePreprocessor.hashCode();
    return h$;
  }

  @Override
  public TranscoderConfig2.TranscoderConfigBuilder toBuilder() {
    // The copy constructor reads every getter, so the new builder starts fully populated and
    // build() succeeds without further setters.
    return new AutoTranscoderConfig.AutoTranscoderConfigBuilder(this);
  }

  static final class AutoTranscoderConfigBuilder extends TranscoderConfig2.TranscoderConfigBuilder {
    private TranscoderCallbacks.PreviewCallback previewCallback;
    /**
     * Boxed so build() can tell an unset mode from an explicit 0.
     */
    private Integer previewTcsMode;
    private TranscoderConfigV2.SourceFormat previewSourceFormat;
    private TranscoderConfigV2.SinkFormat defaultSinkFormat;
    private ExternalVideoSource externalVideoSource;
    private FramePreprocessor framePreprocessor;

    AutoTranscoderConfigBuilder() {
    }

    private AutoTranscoderConfigBuilder(TranscoderConfig2 source) {
      this.previewCallback = source.getPreviewCallback();
      this.previewTcsMode = source.getPreviewTcsMode();
      this.previewSourceFormat = source.getPreviewSourceFormat();
      this.defaultSinkFormat = source.getDefaultSinkFormat();
      this.externalVideoSource = source.getExternalVideoSource();
      this.framePreprocessor = source.getFramePreprocessor();
    }

    @Override
    public TranscoderConfig2.TranscoderConfigBuilder setPreviewCallback(@Nullable TranscoderCallbacks.PreviewCallback previewCallback) {
      this.previewCallback = previewCallback;
      return this;
    }

    @Override
    public TranscoderConfig2.TranscoderConfigBuilder setPreviewTcsMode(int previewTcsMode) {
      this.previewTcsMode = previewTcsMode;
      return this;
    }

    @Override
    public TranscoderConfig2.TranscoderConfigBuilder setPreviewSourceFormat(TranscoderConfigV2.SourceFormat previewSourceFormat) {
      // Required values fail here at set time, unlike the nullable setters, which accept null.
      if (previewSourceFormat == null) {
        throw new NullPointerException("Null previewSourceFormat");
      }
      this.previewSourceFormat = previewSourceFormat;
      return this;
    }

    @Override
    public TranscoderConfig2.TranscoderConfigBuilder setDefaultSinkFormat(TranscoderConfigV2.SinkFormat defaultSinkFormat) {
      if (defaultSinkFormat == null) {
        throw new NullPointerException("Null defaultSinkFormat");
      }
      this.defaultSinkFormat = defaultSinkFormat;
      return this;
    }

    @Override
    public TranscoderConfig2.TranscoderConfigBuilder setExternalVideoSource(@Nullable ExternalVideoSource externalVideoSource) {
      this.externalVideoSource = externalVideoSource;
      return this;
    }

    @Override
    public TranscoderConfig2.TranscoderConfigBuilder setFramePreprocessor(@Nullable FramePreprocessor framePreprocessor) {
      this.framePreprocessor = framePreprocessor;
      return this;
    }

    @Override
    public TranscoderConfig2 build() {
      // Collects every missing name before throwing; for example a builder with only
      // previewTcsMode set fails with "Missing required properties: previewSourceFormat
      // defaultSinkFormat".
      String missing = "";
      if (this.previewTcsMode == null) {
        missing += " previewTcsMode";
      }
      if (this.previewSourceFormat == null) {
        missing += " previewSourceFormat";
      }
      if (this.defaultSinkFormat == null) {
        missing += " defaultSinkFormat";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing previewTcsMode cannot meet null here, because the check above throws first.
      return new AutoTranscoderConfig(
          this.previewCallback,
          this.previewTcsMode,
          this.previewSourceFormat,
          this.defaultSinkFormat,
          this.externalVideoSource,
          this.framePreprocessor);
    }
  }

}
