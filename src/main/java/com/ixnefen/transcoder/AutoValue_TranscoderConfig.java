/*
 * Immutable value type of 21 transcoder settings, built through a nested Builder that checks every
 * one has been set. Builder setters store boxed values, with null meaning "not set yet". autoBuild
 * either names all unset properties in one IllegalStateException or passes the values to the
 * private constructor. equals and hashCode both cover all 21 values, so two configs built from the
 * same inputs are equal and hash alike.
 */
package com.ixnefen.transcoder;

/**
 * Immutable transcoder settings of the older form. localRecordPath is required and never null.
 */
@Deprecated
final class AutoValue_TranscoderConfig extends TranscoderConfig {

  private final int mode;

  private final int defaultCamera;

  private final int orientation;

  private final int previewWidth;

  private final int previewHeight;

  private final int fps;

  private final int fpsMinPercent;

  private final int iFrameInterval;

  private final int audioSampleRate;

  private final int audioChannelNum;

  private final int audioElementSize;

  private final int audioEncoderType;

  private final int audioEncodeBitrate;

  private final int outputWidth;

  private final int outputHeight;

  private final int bitRate;

  private final int bitRateMaxPercent;

  private final int bitRateMinPercent;

  private final int maxDelayThreshold;

  /**
   * This is the only reference field. The builder rejects null for it, so equals and hashCode call
   * methods on it without a null check.
   */
  private final String localRecordPath;

  private final int localRecordResetSize;

  /**
   * The constructor is private, so within this file only Builder.autoBuild creates instances,
   * passing values already checked and unboxed.
   */
  private AutoValue_TranscoderConfig(
      int mode,
      int defaultCamera,
      int orientation,
      int previewWidth,
      int previewHeight,
      int fps,
      int fpsMinPercent,
      int iFrameInterval,
      int audioSampleRate,
      int audioChannelNum,
      int audioElementSize,
      int audioEncoderType,
      int audioEncodeBitrate,
      int outputWidth,
      int outputHeight,
      int bitRate,
      int bitRateMaxPercent,
      int bitRateMinPercent,
      int maxDelayThreshold,
      String localRecordPath,
      int localRecordResetSize) {
    // These are plain copies with no range check; a negative fps or bitRate, for example, is kept
    // as given.
    this.mode = mode;
    this.defaultCamera = defaultCamera;
    this.orientation = orientation;
    this.previewWidth = previewWidth;
    this.previewHeight = previewHeight;
    this.fps = fps;
    this.fpsMinPercent = fpsMinPercent;
    this.iFrameInterval = iFrameInterval;
    this.audioSampleRate = audioSampleRate;
    this.audioChannelNum = audioChannelNum;
    this.audioElementSize = audioElementSize;
    this.audioEncoderType = audioEncoderType;
    this.audioEncodeBitrate = audioEncodeBitrate;
    this.outputWidth = outputWidth;
    this.outputHeight = outputHeight;
    this.bitRate = bitRate;
    this.bitRateMaxPercent = bitRateMaxPercent;
    this.bitRateMinPercent = bitRateMinPercent;
    this.maxDelayThreshold = maxDelayThreshold;
    this.localRecordPath = localRecordPath;
    this.localRecordResetSize = localRecordResetSize;
  }

  /**
   * Each accessor returns its field unchanged, implementing the matching abstract getter of
   * TranscoderConfig.
   */
  @Override
  public int mode() {
    return mode;
  }

  @Override
  public int defaultCamera() {
    return defaultCamera;
  }

  @Override
  public int orientation() {
    return orientation;
  }

  @Override
  public int previewWidth() {
    return previewWidth;
  }

  @Override
  public int previewHeight() {
    return previewHeight;
  }

  @Override
  public int fps() {
    return fps;
  }

  @Override
  public int fpsMinPercent() {
    return fpsMinPercent;
  }

  @Override
  public int iFrameInterval() {
    return iFrameInterval;
  }

  @Override
  public int audioSampleRate() {
    return audioSampleRate;
  }

  @Override
  public int audioChannelNum() {
    return audioChannelNum;
  }

  @Override
  public int audioElementSize() {
    return audioElementSize;
  }

  @Override
  public int audioEncoderType() {
    return audioEncoderType;
  }

  @Override
  public int audioEncodeBitrate() {
    return audioEncodeBitrate;
  }

  @Override
  public int outputWidth() {
    return outputWidth;
  }

  @Override
  public int outputHeight() {
    return outputHeight;
  }

  @Override
  public int bitRate() {
    return bitRate;
  }

  @Override
  public int bitRateMaxPercent() {
    return bitRateMaxPercent;
  }

  @Override
  public int bitRateMinPercent() {
    return bitRateMinPercent;
  }

  @Override
  public int maxDelayThreshold() {
    return maxDelayThreshold;
  }

  @Override
  public String localRecordPath() {
    return localRecordPath;
  }

  @Override
  public int localRecordResetSize() {
    return localRecordResetSize;
  }

  @Override
  public String toString() {
    // Prints under the parent name TranscoderConfig, with every field in declaration order.
    return "TranscoderConfig{"
        + "mode=" + mode
        + ", defaultCamera=" + defaultCamera
        + ", orientation=" + orientation
        + ", previewWidth=" + previewWidth
        + ", previewHeight=" + previewHeight
        + ", fps=" + fps
        + ", fpsMinPercent=" + fpsMinPercent
        + ", iFrameInterval=" + iFrameInterval
        + ", audioSampleRate=" + audioSampleRate
        + ", audioChannelNum=" + audioChannelNum
        + ", audioElementSize=" + audioElementSize
        + ", audioEncoderType=" + audioEncoderType
        + ", audioEncodeBitrate=" + audioEncodeBitrate
        + ", outputWidth=" + outputWidth
        + ", outputHeight=" + outputHeight
        + ", bitRate=" + bitRate
        + ", bitRateMaxPercent=" + bitRateMaxPercent
        + ", bitRateMinPercent=" + bitRateMinPercent
        + ", maxDelayThreshold=" + maxDelayThreshold
        + ", localRecordPath=" + localRecordPath
        + ", localRecordResetSize=" + localRecordResetSize
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // An identical reference returns at once and skips the field-by-field compare.
    if (o == this) {
      return true;
    }
    // Accepts any TranscoderConfig, not only this class, and reads the other side through its
    // accessors, so another implementation with the same values compares equal.
    if (o instanceof TranscoderConfig) {
      TranscoderConfig that = (TranscoderConfig) o;
      // Ints compare with ==. The path compares with String.equals on this side's non-null value,
      // so a null path on the other side simply gives false.
      return (this.mode == that.mode())
          && (this.defaultCamera == that.defaultCamera())
          && (this.orientation == that.orientation())
          && (this.previewWidth == that.previewWidth())
          && (this.previewHeight == that.previewHeight())
          && (this.fps == that.fps())
          && (this.fpsMinPercent == that.fpsMinPercent())
          && (this.iFrameInterval == that.iFrameInterval())
          && (this.audioSampleRate == that.audioSampleRate())
          && (this.audioChannelNum == that.audioChannelNum())
          && (this.audioElementSize == that.audioElementSize())
          && (this.audioEncoderType == that.audioEncoderType())
          && (this.audioEncodeBitrate == that.audioEncodeBitrate())
          && (this.outputWidth == that.outputWidth())
          && (this.outputHeight == that.outputHeight())
          && (this.bitRate == that.bitRate())
          && (this.bitRateMaxPercent == that.bitRateMaxPercent())
          && (this.bitRateMinPercent == that.bitRateMinPercent())
          && (this.maxDelayThreshold == that.maxDelayThreshold())
          && (this.localRecordPath.equals(that.localRecordPath()))
          && (this.localRecordResetSize == that.localRecordResetSize());
    }
    // Anything that is not a TranscoderConfig is unequal, null included, since instanceof is false
    // for null.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1; for each field, in the same order as equals, it multiplies by 1000003 and then
    // XORs in the value. Int overflow wraps silently. Example: with mode 1, the first steps give 1
    // * 1000003 = 1000003, then 1000003 ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= mode;
    h$ *= 1000003;
    h$ ^= defaultCamera;
    h$ *= 1000003;
    h$ ^= orientation;
    h$ *= 1000003;
    h$ ^= previewWidth;
    h$ *= 1000003;
    h$ ^= previewHeight;
    h$ *= 1000003;
    h$ ^= fps;
    h$ *= 1000003;
    h$ ^= fpsMinPercent;
    h$ *= 1000003;
    h$ ^= iFrameInterval;
    h$ *= 1000003;
    h$ ^= audioSampleRate;
    h$ *= 1000003;
    h$ ^= audioChannelNum;
    h$ *= 1000003;
    h$ ^= audioElementSize;
    h$ *= 1000003;
    h$ ^= audioEncoderType;
    h$ *= 1000003;
    h$ ^= audioEncodeBitrate;
    h$ *= 1000003;
    h$ ^= outputWidth;
    h$ *= 1000003;
    h$ ^= outputHeight;
    h$ *= 1000003;
    h$ ^= bitRate;
    h$ *= 1000003;
    h$ ^= bitRateMaxPercent;
    h$ *= 1000003;
    h$ ^= bitRateMinPercent;
    h$ *= 1000003;
    h$ ^= maxDelayThreshold;
    h$ *= 1000003;
    // The path enters through String.hashCode, matching the String.equals compare in equals.
    h$ ^= localRecordPath.hashCode();
    h$ *= 1000003;
    // Reordering any step changes the resulting hashes, though equality stays the same, since
    // equals does not depend on order.
    h$ ^= localRecordResetSize;
    return h$;
  }

  /**
   * Collects settings one call at a time. Each setter returns the builder for chaining, and a
   * second call for the same property overwrites the first.
   */
  static final class Builder extends TranscoderConfig.Builder {
    /**
     * The fields are boxed so that null can mark a property as not yet set, which an int default
     * of 0 could not.
     */
    private Integer mode;
    private Integer defaultCamera;
    private Integer orientation;
    private Integer previewWidth;
    private Integer previewHeight;
    private Integer fps;
    private Integer fpsMinPercent;
    private Integer iFrameInterval;
    private Integer audioSampleRate;
    private Integer audioChannelNum;
    private Integer audioElementSize;
    private Integer audioEncoderType;
    private Integer audioEncodeBitrate;
    private Integer outputWidth;
    private Integer outputHeight;
    private Integer bitRate;
    private Integer bitRateMaxPercent;
    private Integer bitRateMinPercent;
    private Integer maxDelayThreshold;
    private String localRecordPath;
    private Integer localRecordResetSize;

    /**
     * Every field starts null, so autoBuild throws until all 21 properties are given.
     */
    Builder() {
    }

    @Override
    public TranscoderConfig.Builder mode(int mode) {
      // The int is autoboxed here, and from then on the property counts as set.
      this.mode = mode;
      return this;
    }

    @Override
    public TranscoderConfig.Builder defaultCamera(int defaultCamera) {
      this.defaultCamera = defaultCamera;
      return this;
    }

    @Override
    public TranscoderConfig.Builder orientation(int orientation) {
      this.orientation = orientation;
      return this;
    }

    /**
     * Reads the value back before build. It throws IllegalStateException if the value is not set
     * yet, instead of the NullPointerException that unboxing null would give.
     */
    @Override
    int orientation() {
      if (orientation == null) {
        throw new IllegalStateException("Property \"orientation\" has not been set");
      }
      return orientation;
    }

    @Override
    public TranscoderConfig.Builder previewWidth(int previewWidth) {
      this.previewWidth = previewWidth;
      return this;
    }

    @Override
    public TranscoderConfig.Builder previewHeight(int previewHeight) {
      this.previewHeight = previewHeight;
      return this;
    }

    @Override
    public TranscoderConfig.Builder fps(int fps) {
      this.fps = fps;
      return this;
    }

    @Override
    public TranscoderConfig.Builder fpsMinPercent(int fpsMinPercent) {
      this.fpsMinPercent = fpsMinPercent;
      return this;
    }

    @Override
    public TranscoderConfig.Builder iFrameInterval(int iFrameInterval) {
      this.iFrameInterval = iFrameInterval;
      return this;
    }

    @Override
    public TranscoderConfig.Builder audioSampleRate(int audioSampleRate) {
      this.audioSampleRate = audioSampleRate;
      return this;
    }

    @Override
    public TranscoderConfig.Builder audioChannelNum(int audioChannelNum) {
      this.audioChannelNum = audioChannelNum;
      return this;
    }

    @Override
    public TranscoderConfig.Builder audioElementSize(int audioElementSize) {
      this.audioElementSize = audioElementSize;
      return this;
    }

    @Override
    public TranscoderConfig.Builder audioEncoderType(int audioEncoderType) {
      this.audioEncoderType = audioEncoderType;
      return this;
    }

    @Override
    public TranscoderConfig.Builder audioEncodeBitrate(int audioEncodeBitrate) {
      this.audioEncodeBitrate = audioEncodeBitrate;
      return this;
    }

    @Override
    public TranscoderConfig.Builder outputWidth(int outputWidth) {
      this.outputWidth = outputWidth;
      return this;
    }

    /**
     * The same read-back check as orientation(), here for the output width.
     */
    @Override
    int outputWidth() {
      if (outputWidth == null) {
        throw new IllegalStateException("Property \"outputWidth\" has not been set");
      }
      return outputWidth;
    }

    @Override
    public TranscoderConfig.Builder outputHeight(int outputHeight) {
      this.outputHeight = outputHeight;
      return this;
    }

    /**
     * The same read-back check as orientation(), here for the output height.
     */
    @Override
    int outputHeight() {
      if (outputHeight == null) {
        throw new IllegalStateException("Property \"outputHeight\" has not been set");
      }
      return outputHeight;
    }

    @Override
    public TranscoderConfig.Builder bitRate(int bitRate) {
      this.bitRate = bitRate;
      return this;
    }

    @Override
    public TranscoderConfig.Builder bitRateMaxPercent(int bitRateMaxPercent) {
      this.bitRateMaxPercent = bitRateMaxPercent;
      return this;
    }

    @Override
    public TranscoderConfig.Builder bitRateMinPercent(int bitRateMinPercent) {
      this.bitRateMinPercent = bitRateMinPercent;
      return this;
    }

    @Override
    public TranscoderConfig.Builder maxDelayThreshold(int maxDelayThreshold) {
      this.maxDelayThreshold = maxDelayThreshold;
      return this;
    }

    @Override
    public TranscoderConfig.Builder localRecordPath(String localRecordPath) {
      // Null is rejected at once with a NullPointerException, so autoBuild's null check for this
      // property fires only when the setter was never called.
      if (localRecordPath == null) {
        throw new NullPointerException("Null localRecordPath");
      }
      this.localRecordPath = localRecordPath;
      return this;
    }

    @Override
    public TranscoderConfig.Builder localRecordResetSize(int localRecordResetSize) {
      this.localRecordResetSize = localRecordResetSize;
      return this;
    }

    @Override
    TranscoderConfig autoBuild() {
      // Starts empty and appends a space plus the name of each unset property, so one message
      // lists every gap. For example, with only fps and bitRate unset it reads "Missing required
      // properties: fps bitRate".
      String missing = "";
      if (this.mode == null) {
        missing += " mode";
      }
      if (this.defaultCamera == null) {
        missing += " defaultCamera";
      }
      if (this.orientation == null) {
        missing += " orientation";
      }
      if (this.previewWidth == null) {
        missing += " previewWidth";
      }
      if (this.previewHeight == null) {
        missing += " previewHeight";
      }
      if (this.fps == null) {
        missing += " fps";
      }
      if (this.fpsMinPercent == null) {
        missing += " fpsMinPercent";
      }
      if (this.iFrameInterval == null) {
        missing += " iFrameInterval";
      }
      if (this.audioSampleRate == null) {
        missing += " audioSampleRate";
      }
      if (this.audioChannelNum == null) {
        missing += " audioChannelNum";
      }
      if (this.audioElementSize == null) {
        missing += " audioElementSize";
      }
      if (this.audioEncoderType == null) {
        missing += " audioEncoderType";
      }
      if (this.audioEncodeBitrate == null) {
        missing += " audioEncodeBitrate";
      }
      if (this.outputWidth == null) {
        missing += " outputWidth";
      }
      if (this.outputHeight == null) {
        missing += " outputHeight";
      }
      if (this.bitRate == null) {
        missing += " bitRate";
      }
      if (this.bitRateMaxPercent == null) {
        missing += " bitRateMaxPercent";
      }
      if (this.bitRateMinPercent == null) {
        missing += " bitRateMinPercent";
      }
      if (this.maxDelayThreshold == null) {
        missing += " maxDelayThreshold";
      }
      if (this.localRecordPath == null) {
        missing += " localRecordPath";
      }
      if (this.localRecordResetSize == null) {
        missing += " localRecordResetSize";
      }
      // An empty string here means all 21 properties are set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Each Integer is unboxed here; this cannot throw, because the checks above found none null.
      return new AutoValue_TranscoderConfig(
          this.mode,
          this.defaultCamera,
          this.orientation,
          this.previewWidth,
          this.previewHeight,
          this.fps,
          this.fpsMinPercent,
          this.iFrameInterval,
          this.audioSampleRate,
          this.audioChannelNum,
          this.audioElementSize,
          this.audioEncoderType,
          this.audioEncodeBitrate,
          this.outputWidth,
          this.outputHeight,
          this.bitRate,
          this.bitRateMaxPercent,
          this.bitRateMinPercent,
          this.maxDelayThreshold,
          this.localRecordPath,
          this.localRecordResetSize);
    }
  }
}
