/*
 * Holds one immutable sink configuration and a builder that creates it. Callers fill a
 * SinkFormatBuilder through chained setters, and build() checks the nine required properties
 * before calling the private constructor. Each accessor returns its stored value as it is.
 * toBuilder() copies every property into a new builder, so a changed copy can be made without
 * touching the original. equals() reads the other side only through the SinkFormat accessors, so
 * any SinkFormat with matching values can compare equal to this class.
 */
package com.ixnefen.transcoder;

import android.support.annotation.Nullable;

import com.ixnefen.transcoder.TranscoderConfigV2.AudioEncParam;
import com.ixnefen.transcoder.TranscoderConfigV2.DataEncParam;
import com.ixnefen.transcoder.TranscoderConfigV2.SinkFormat;
import com.ixnefen.transcoder.TranscoderConfigV2.VideoEncParam;

import java.util.List;

/**
 * Value class whose fields are fixed at construction. The only shown way to create one is
 * SinkFormatBuilder.build().
 */
final class ImmutableSinkFormat extends SinkFormat {
  /**
   * The first nine fields are required and always non-null after build(). The primitive ones are
   * unboxed from the builder's boxed fields.
   */
  private final int type;
  private final int delayMs;
  private final long fpsReportInterval;
  private final List<AudioEncParam> audioParam;
  private final List<VideoEncParam> videoParam;
  private final List<DataEncParam> dataParam;
  private final String url;
  private final String localRecordPath;
  private final int localRecordResetSize;
  /**
   * From here to the end of the field list, every value is optional and stays null when its setter
   * was never called or was given null.
   */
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

  /**
   * Stores every argument by reference with no copy or range check. The only caller shown is
   * build(), which has already rejected null for the nine required values. Without that check,
   * unboxing null into the int and long parameters would throw a NullPointerException.
   */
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
    this.audioParam = audioParam;
    this.videoParam = videoParam;
    this.dataParam = dataParam;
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

  /**
   * Returns the same List instance the builder received, so later changes made through that list
   * by whoever owns it are visible here.
   */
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

  /**
   * This getter and the other deprecated ones return null when the property was not set. Callers
   * must null-check before unboxing into a primitive.
   */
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
   * Prints every property in declaration order. The keys follow the accessor names, such as
   * delay_ms and audio_param, not the field names. Null optional values appear as the text "null".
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
   * Equality covers all twenty-four properties. A match needs identical primitives, equal lists
   * (by List.equals, so order matters) and equal or both-null optional values.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SinkFormat implementation is accepted, not only this class, so every value on the other
    // side is read through its accessors.
    if (o instanceof SinkFormat) {
      SinkFormat that = (SinkFormat) o;
      // The required reference fields are called with equals() directly, because build()
      // guarantees they are non-null on this side. Each optional field uses a null-aware ternary,
      // so two nulls count as equal and null never equals a set value.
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
   * Starts a new builder preloaded with this instance's values. Calling build() on it straight
   * away succeeds and gives an equal object whose lists are the same instances as here.
   */
  @Override
  public Builder toBuilder() {
    return new SinkFormatBuilder(this);
  }

  /**
   * Mutable, single-use assembler with chained setters. Each setter returns this builder, so calls
   * can be chained in any order before build().
   */
  static final class SinkFormatBuilder extends SinkFormat.Builder {
    /**
     * Fields are boxed so that null marks a property that was never set. The first nine are
     * required; the older single fields may stay null.
     */
    private Integer type;
    private Integer delayMs;
    private Long fpsReportInterval;
    private List<AudioEncParam> audioParam;
    private List<VideoEncParam> videoParam;
    private List<DataEncParam> dataParam;
    private String url;
    private String localRecordPath;
    private Integer localRecordResetSize;
    private Integer maxDelayThreshold;
    private String pushUrl;
    private Integer audioEncodeBitrate;
    private Integer audioEncoderType;
    private Boolean useJavaAudioEncoder;
    private Integer outputWidth;
    private Integer outputHeight;
    private Integer inputYuvFormat;
    private Boolean autoTransformation;
    private Boolean enableAvcHighProfile;
    private Integer videoEncoderType;
    private Integer bitrateMode;
    private Integer bitRate;
    private Integer bitRateMaxPercent;
    private Integer bitRateMinPercent;

    /**
     * Starts with every field null, so build() fails until all nine required properties have been
     * supplied.
     */
    SinkFormatBuilder() {
    }

    /**
     * Copies by calling each accessor of the source. The primitive results are autoboxed, so all
     * required fields become non-null and the builder is immediately buildable. The lists are
     * taken by reference, not copied.
     */
    private SinkFormatBuilder(SinkFormat source) {
      this.type = source.type();
      this.delayMs = source.delay_ms();
      this.fpsReportInterval = source.fpsReportInterval();
      this.audioParam = source.audio_param();
      this.videoParam = source.video_param();
      this.dataParam = source.data_param();
      this.url = source.url();
      this.localRecordPath = source.localRecordPath();
      this.localRecordResetSize = source.localRecordResetSize();
      this.maxDelayThreshold = source.maxDelayThreshold();
      this.pushUrl = source.pushUrl();
      this.audioEncodeBitrate = source.audioEncodeBitrate();
      this.audioEncoderType = source.audioEncoderType();
      this.useJavaAudioEncoder = source.useJavaAudioEncoder();
      this.outputWidth = source.outputWidth();
      this.outputHeight = source.outputHeight();
      this.inputYuvFormat = source.inputYuvFormat();
      this.autoTransformation = source.autoTransformation();
      this.enableAvcHighProfile = source.enableAvcHighProfile();
      this.videoEncoderType = source.videoEncoderType();
      this.bitrateMode = source.bitrateMode();
      this.bitRate = source.bitRate();
      this.bitRateMaxPercent = source.bitRateMaxPercent();
      this.bitRateMinPercent = source.bitRateMinPercent();
    }

    /**
     * Accepts any int with no range check. Calling a setter again overwrites the earlier value.
     */
    @Override
    public Builder type(int type) {
      this.type = type;
      return this;
    }

    @Override
    public Builder delay_ms(int delayMs) {
      this.delayMs = delayMs;
      return this;
    }

    @Override
    public Builder fpsReportInterval(long fpsReportInterval) {
      this.fpsReportInterval = fpsReportInterval;
      return this;
    }

    /**
     * Required list setters reject null right away, so a required property that has been set
     * cannot be cleared back to "missing". An empty list is accepted and counts as set.
     */
    @Override
    public Builder audio_param(List<AudioEncParam> audioParam) {
      if (audioParam == null) {
        throw new NullPointerException("Null audio_param");
      }
      this.audioParam = audioParam;
      return this;
    }

    @Override
    public Builder video_param(List<VideoEncParam> videoParam) {
      if (videoParam == null) {
        throw new NullPointerException("Null video_param");
      }
      this.videoParam = videoParam;
      return this;
    }

    @Override
    public Builder data_param(List<DataEncParam> dataParam) {
      if (dataParam == null) {
        throw new NullPointerException("Null data_param");
      }
      this.dataParam = dataParam;
      return this;
    }

    /**
     * As with the lists, an empty string is accepted and counts as set. Only null is rejected.
     */
    @Override
    public Builder url(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }

    @Override
    public Builder localRecordPath(String localRecordPath) {
      if (localRecordPath == null) {
        throw new NullPointerException("Null localRecordPath");
      }
      this.localRecordPath = localRecordPath;
      return this;
    }

    @Override
    public Builder localRecordResetSize(int localRecordResetSize) {
      this.localRecordResetSize = localRecordResetSize;
      return this;
    }

    /**
     * Optional setters take null on purpose. Passing null clears a value, for example one copied
     * in through toBuilder().
     */
    @Override
    public Builder maxDelayThreshold(@Nullable Integer maxDelayThreshold) {
      this.maxDelayThreshold = maxDelayThreshold;
      return this;
    }

    @Override
    public Builder pushUrl(@Nullable String pushUrl) {
      this.pushUrl = pushUrl;
      return this;
    }

    @Override
    public Builder audioEncodeBitrate(@Nullable Integer audioEncodeBitrate) {
      this.audioEncodeBitrate = audioEncodeBitrate;
      return this;
    }

    @Override
    public Builder audioEncoderType(@Nullable Integer audioEncoderType) {
      this.audioEncoderType = audioEncoderType;
      return this;
    }

    @Override
    public Builder useJavaAudioEncoder(@Nullable Boolean useJavaAudioEncoder) {
      this.useJavaAudioEncoder = useJavaAudioEncoder;
      return this;
    }

    @Override
    public Builder outputWidth(@Nullable Integer outputWidth) {
      this.outputWidth = outputWidth;
      return this;
    }

    @Override
    public Builder outputHeight(@Nullable Integer outputHeight) {
      this.outputHeight = outputHeight;
      return this;
    }

    @Override
    public Builder inputYuvFormat(@Nullable Integer inputYuvFormat) {
      this.inputYuvFormat = inputYuvFormat;
      return this;
    }

    @Override
    public Builder autoTransformation(@Nullable Boolean autoTransformation) {
      this.autoTransformation = autoTransformation;
      return this;
    }

    @Override
    public Builder enableAvcHighProfile(@Nullable Boolean enableAvcHighProfile) {
      this.enableAvcHighProfile = enableAvcHighProfile;
      return this;
    }

    @Override
    public Builder videoEncoderType(@Nullable Integer videoEncoderType) {
      this.videoEncoderType = videoEncoderType;
      return this;
    }

    @Override
    public Builder bitrateMode(@Nullable Integer bitrateMode) {
      this.bitrateMode = bitrateMode;
      return this;
    }

    @Override
    public Builder bitRate(@Nullable Integer bitRate) {
      this.bitRate = bitRate;
      return this;
    }

    @Override
    public Builder bitRateMaxPercent(@Nullable Integer bitRateMaxPercent) {
      this.bitRateMaxPercent = bitRateMaxPercent;
      return this;
    }

    @Override
    public Builder bitRateMinPercent(@Nullable Integer bitRateMinPercent) {
      this.bitRateMinPercent = bitRateMinPercent;
      return this;
    }

    /**
     * Checks the required properties in declaration order, collecting every missing one before
     * failing, so one exception reports all gaps at once.
     */
    @Override
    public SinkFormat build() {
      // Each missing name is added with a leading space. With only type and url unset, the text
      // becomes " type url" and the message reads "Missing required properties: type url".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.delayMs == null) {
        missing += " delay_ms";
      }
      if (this.fpsReportInterval == null) {
        missing += " fpsReportInterval";
      }
      if (this.audioParam == null) {
        missing += " audio_param";
      }
      if (this.videoParam == null) {
        missing += " video_param";
      }
      if (this.dataParam == null) {
        missing += " data_param";
      }
      if (this.url == null) {
        missing += " url";
      }
      if (this.localRecordPath == null) {
        missing += " localRecordPath";
      }
      if (this.localRecordResetSize == null) {
        missing += " localRecordResetSize";
      }
      // An empty string here means every required property was set. Otherwise the builder stays
      // unchanged and may be filled in and built again.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes type, delayMs, fpsReportInterval and localRecordResetSize into the constructor's
      // primitive parameters, which is safe only because the checks above have run. Optional
      // fields pass through as they are, nulls included.
      return new ImmutableSinkFormat(
          this.type,
          this.delayMs,
          this.fpsReportInterval,
          this.audioParam,
          this.videoParam,
          this.dataParam,
          this.url,
          this.localRecordPath,
          this.localRecordResetSize,
          this.maxDelayThreshold,
          this.pushUrl,
          this.audioEncodeBitrate,
          this.audioEncoderType,
          this.useJavaAudioEncoder,
          this.outputWidth,
          this.outputHeight,
          this.inputYuvFormat,
          this.autoTransformation,
          this.enableAvcHighProfile,
          this.videoEncoderType,
          this.bitrateMode,
          this.bitRate,
          this.bitRateMaxPercent,
          this.bitRateMinPercent);
    }
  }
}
