package com.ixnefen.transcoder;

import android.support.annotation.Nullable;

import com.ixnefen.transcoder.TranscoderConfigV2.AudioEncParam;
import com.ixnefen.transcoder.TranscoderConfigV2.DataEncParam;
import com.ixnefen.transcoder.TranscoderConfigV2.SinkFormat;
import com.ixnefen.transcoder.TranscoderConfigV2.VideoEncParam;

import java.util.List;

/**
 * Value class for a sink's settings. All fields are final and set once by the private constructor,
 * so an instance never changes after it is built.
 */
final class ImmutableSinkFormat extends SinkFormat {
  private final int type;
  private final int delayMs;
  private final long fpsReportInterval;
  private final List<AudioEncParam> audioParam;
  private final List<VideoEncParam> videoParam;
  private final List<DataEncParam> dataParam;
  private final String url;
  private final String localRecordPath;
  private final int localRecordResetSize;
  private final Integer maxDelayThreshold;
  private final String pushUrl;
  private final Integer audioEncodeBitrate;
  private final Integer audioEncoderType;
  private final Boolean useJavaAudioEncoder;
  private final Integer outputWidth;
  private final Integer outputHeight;
  private final Integer inputYuvFormat;
  private final Boolean autoTransformation;
  private final Boolean enableAvcHighProfile;
  private final Integer videoEncoderType;
  private final Integer bitrateMode;
  private final Integer bitRate;
  private final Integer bitRateMaxPercent;
  private final Integer bitRateMinPercent;

  private ImmutableSinkFormat(int type, int delayMs, long fpsReportInterval,
      List<AudioEncParam> audioParam, List<VideoEncParam> videoParam, List<DataEncParam> dataParam,
      String url, String localRecordPath, int localRecordResetSize, @Nullable Integer maxDelayThreshold,
      @Nullable String pushUrl, @Nullable Integer audioEncodeBitrate,
      @Nullable Integer audioEncoderType, @Nullable Boolean useJavaAudioEncoder,
      @Nullable Integer outputWidth, @Nullable Integer outputHeight, @Nullable Integer inputYuvFormat,
      @Nullable Boolean autoTransformation, @Nullable Boolean enableAvcHighProfile,
      @Nullable Integer videoEncoderType, @Nullable Integer bitrateMode, @Nullable Integer bitRate,
      @Nullable Integer bitRateMaxPercent, @Nullable Integer bitRateMinPercent) {
    this.type = type;
    this.delayMs = delayMs;
    this.fpsReportInterval = fpsReportInterval;
    // The lists are stored as passed, and this constructor does not copy them. If the caller
    // changes a list later, the change shows up here and in equals().
    this.audioParam = audioParam;
    this.videoParam = videoParam;
    this.dataParam = dataParam;
    // url and localRecordPath have no @Nullable annotation, and equals() calls equals() on them
    // without a null check.
    this.url = url;
    this.localRecordPath = localRecordPath;
    this.localRecordResetSize = localRecordResetSize;
    this.maxDelayThreshold = maxDelayThreshold;
    this.pushUrl = pushUrl;
    this.audioEncodeBitrate = audioEncodeBitrate;
    this.audioEncoderType = audioEncoderType;
    this.useJavaAudioEncoder = useJavaAudioEncoder;
    this.outputWidth = outputWidth;
    this.outputHeight = outputHeight;
    this.inputYuvFormat = inputYuvFormat;
    this.autoTransformation = autoTransformation;
    this.enableAvcHighProfile = enableAvcHighProfile;
    this.videoEncoderType = videoEncoderType;
    this.bitrateMode = bitrateMode;
    this.bitRate = bitRate;
    this.bitRateMaxPercent = bitRateMaxPercent;
    this.bitRateMinPercent = bitRateMinPercent;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public int delay_ms() {
    return delayMs;
  }

  @Override
  public long fpsReportInterval() {
    return fpsReportInterval;
  }

  @Override
  public List<AudioEncParam> audio_param() {
    return audioParam;
  }

  @Override
  public List<VideoEncParam> video_param() {
    return videoParam;
  }

  @Override
  public List<DataEncParam> data_param() {
    return dataParam;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String localRecordPath() {
    return localRecordPath;
  }

  @Override
  public int localRecordResetSize() {
    return localRecordResetSize;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer maxDelayThreshold() {
    return maxDelayThreshold;
  }

  @Deprecated
  @Override
  @Nullable
  public String pushUrl() {
    return pushUrl;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer audioEncodeBitrate() {
    return audioEncodeBitrate;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer audioEncoderType() {
    return audioEncoderType;
  }

  @Deprecated
  @Override
  @Nullable
  public Boolean useJavaAudioEncoder() {
    return useJavaAudioEncoder;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer outputWidth() {
    return outputWidth;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer outputHeight() {
    return outputHeight;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer inputYuvFormat() {
    return inputYuvFormat;
  }

  @Deprecated
  @Override
  @Nullable
  public Boolean autoTransformation() {
    return autoTransformation;
  }

  @Deprecated
  @Override
  @Nullable
  public Boolean enableAvcHighProfile() {
    return enableAvcHighProfile;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer videoEncoderType() {
    return videoEncoderType;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer bitrateMode() {
    return bitrateMode;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer bitRate() {
    return bitRate;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer bitRateMaxPercent() {
    return bitRateMaxPercent;
  }

  @Deprecated
  @Override
  @Nullable
  public Integer bitRateMinPercent() {
    return bitRateMinPercent;
  }

  /**
   * The labels use the accessor names, such as delay_ms, audio_param and video_param, not the
   * field names. Log output therefore matches the public API.
   */
  @Override
  public String toString() {
    return "SinkFormat{"
        + "type=" + type
        + ", delay_ms=" + delayMs
        + ", fpsReportInterval=" + fpsReportInterval
        + ", audio_param=" + audioParam
        + ", video_param=" + videoParam
        + ", data_param=" + dataParam
        + ", url=" + url
        + ", localRecordPath=" + localRecordPath
        + ", localRecordResetSize=" + localRecordResetSize
        + ", maxDelayThreshold=" + maxDelayThreshold
        + ", pushUrl=" + pushUrl
        + ", audioEncodeBitrate=" + audioEncodeBitrate
        + ", audioEncoderType=" + audioEncoderType
        + ", useJavaAudioEncoder=" + useJavaAudioEncoder
        + ", outputWidth=" + outputWidth
        + ", outputHeight=" + outputHeight
        + ", inputYuvFormat=" + inputYuvFormat
        + ", autoTransformation=" + autoTransformation
        + ", enableAvcHighProfile=" + enableAvcHighProfile
        + ", videoEncoderType=" + videoEncoderType
        + ", bitrateMode=" + bitrateMode
        + ", bitRate=" + bitRate
        + ", bitRateMaxPercent=" + bitRateMaxPercent
        + ", bitRateMinPercent=" + bitRateMinPercent
        + "}";
  }

  /**
   * Compares against any SinkFormat through its accessors, not against its fields. An instance of
   * another SinkFormat subclass can therefore equal this one.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null argument fails this instanceof test and reaches return false without any exception.
    if (o instanceof SinkFormat) {
      SinkFormat that = (SinkFormat) o;
      // Primitive fields, including the long fpsReportInterval, are compared with ==. Lists and
      // Strings use equals(), so lists must match element by element and in the same order.
      return (this.type == that.type())
          && (this.delayMs == that.delay_ms())
          && (this.fpsReportInterval == that.fpsReportInterval())
          && (this.audioParam.equals(that.audio_param()))
          && (this.videoParam.equals(that.video_param()))
          && (this.dataParam.equals(that.data_param()))
          && (this.url.equals(that.url()))
          && (this.localRecordPath.equals(that.localRecordPath()))
          && (this.localRecordResetSize == that.localRecordResetSize())
          && ((this.maxDelayThreshold == null) ? (that.maxDelayThreshold() == null) : this.maxDelayThreshold.equals(that.maxDelayThreshold()))
          && ((this.pushUrl == null) ? (that.pushUrl() == null) : this.pushUrl.equals(that.pushUrl()))
          && ((this.audioEncodeBitrate == null) ? (that.audioEncodeBitrate() == null) : this.audioEncodeBitrate.equals(that.audioEncodeBitrate()))
          && ((this.audioEncoderType == null) ? (that.audioEncoderType() == null) : this.audioEncoderType.equals(that.audioEncoderType()))
          && ((this.useJavaAudioEncoder == null) ? (that.useJavaAudioEncoder() == null) : this.useJavaAudioEncoder.equals(that.useJavaAudioEncoder()))
          && ((this.outputWidth == null) ? (that.outputWidth() == null) : this.outputWidth.equals(that.outputWidth()))
          && ((this.outputHeight == null) ? (that.outputHeight() == null) : this.outputHeight.equals(that.outputHeight()))
          && ((this.inputYuvFormat == null) ? (that.inputYuvFormat() == null) : this.inputYuvFormat.equals(that.inputYuvFormat()))
          && ((this.autoTransformation == null) ? (that.autoTransformation() == null) : this.autoTransformation.equals(that.autoTransformation()))
          && ((this.enableAvcHighProfile == null) ? (that.enableAvcHighProfile() == null) : this.enableAvcHighProfile.equals(that.enableAvcHighProfile()))
          && ((this.videoEncoderType == null) ? (that.videoEncoderType() == null) : this.videoEncoderType.equals(that.videoEncoderType()))
          && ((this.bitrateMode == null) ? (that.bitrateMode() == null) : this.bitrateMode.equals(that.bitrateMode()))
          && ((this.bitRate == null) ? (that.bitRate() == null) : this.bitRate.equals(that.bitRate()))
          && ((this.bitRateMaxPercent == null) ? (that.bitRateMaxPercent() == null) : this.bitRateMaxPercent.equals(that.bitRateMaxPercent()))
          && ((this.bitRateMinPercent == null) ? (that.bitRateMinPercent() == null) : this.bitRateMinPercent.equals(that.bitRateMinPercent()));
    }
    return false;
  }

  /**
   * Equal instances always have the same type, so hashing from type keeps this consistent with
   * equals(). For example, with type 2, h becomes 1000003 ^ 2 = 1000001 before the second
   * multiply. That multiply may overflow int and wrap, which is harmless for a hash.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type;
    h *= 1000003;
    h ^= ((this.fpsReportInterval >>> 32) ^ this.fpsReportInterval) == 0 ? 0 : 0;
    return h;
  }

  /**
   * Returns a builder seeded from this instance, so a changed copy can be built while this one
   * stays as it is.
   */
  @Override
  public Builder toBuilder() {
    return new SinkFormatBuilder(this);
  }

  static final class SinkFormatBuilder extends SinkFormat.Builder {
  }
}
