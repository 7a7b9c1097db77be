/*
 * Holds ten consumer settings in final fields, each returned by its accessor override. Instances
 * are made only through Builder. Builder keeps every value boxed, so null means unset. build lists
 * every unset name in one IllegalStateException, or else unboxes the values into the private
 * constructor. equals compares values against any SecondaryFrameConsumer.Config through its
 * accessors. hashCode mixes the same ten fields in the same order, so equal instances hash alike.
 */
package com.ixnefen.transcoder.encoder;

/**
 * Immutable consumer settings. Every property is required, so equals and hashCode use them all.
 */
final class AutoValue_SecondaryFrameConsumer_Config extends SecondaryFrameConsumer.Config {

  private final int streamId;

  private final int format;

  private final boolean isAdaptive;

  private final int width;

  private final int height;

  private final boolean isHardwareEncoder;

  private final int bitrate;

  private final int bitrateMode;

  private final int frameRate;

  /**
   * equals and hashCode both read this through Float.floatToIntBits. So two NaN values count as
   * equal, while 0.0f and -0.0f count as different.
   */
  private final float keyIntervalSec;

  /**
   * Reached only from Builder.build, after every boxed value has been checked for null. Unboxing
   * the arguments therefore cannot throw NullPointerException here.
   */
  private AutoValue_SecondaryFrameConsumer_Config(
      int streamId,
      int format,
      boolean isAdaptive,
      int width,
      int height,
      boolean isHardwareEncoder,
      int bitrate,
      int bitrateMode,
      int frameRate,
      float keyIntervalSec) {
    this.streamId = streamId;
    this.format = format;
    this.isAdaptive = isAdaptive;
    this.width = width;
    this.height = height;
    this.isHardwareEncoder = isHardwareEncoder;
    this.bitrate = bitrate;
    this.bitrateMode = bitrateMode;
    this.frameRate = frameRate;
    this.keyIntervalSec = keyIntervalSec;
  }

  @Override
  public int streamId() {
    return streamId;
  }

  @Override
  public int format() {
    return format;
  }

  @Override
  public boolean isAdaptive() {
    return isAdaptive;
  }

  @Override
  public int width() {
    return width;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public boolean isHardwareEncoder() {
    return isHardwareEncoder;
  }

  @Override
  public int bitrate() {
    return bitrate;
  }

  @Override
  public int bitrateMode() {
    return bitrateMode;
  }

  @Override
  public int frameRate() {
    return frameRate;
  }

  @Override
  public float keyIntervalSec() {
    return keyIntervalSec;
  }

  @Override
  public String toString() {
    // Fields appear in declaration order, each as name=value, inside Config{...}.
    return "Config{"
        + "streamId=" + streamId
        + ", format=" + format
        + ", isAdaptive=" + isAdaptive
        + ", width=" + width
        + ", height=" + height
        + ", isHardwareEncoder=" + isHardwareEncoder
        + ", bitrate=" + bitrate
        + ", bitrateMode=" + bitrateMode
        + ", frameRate=" + frameRate
        + ", keyIntervalSec=" + keyIntervalSec
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object may be any Config implementation, so its values are read through accessors
    // and not fields.
    if (o instanceof SecondaryFrameConsumer.Config) {
      SecondaryFrameConsumer.Config that = (SecondaryFrameConsumer.Config) o;
      // The nine int and boolean fields are compared with ==. The float is compared by bit
      // pattern, as noted on its field.
      return (this.streamId == that.streamId())
          && (this.format == that.format())
          && (this.isAdaptive == that.isAdaptive())
          && (this.width == that.width())
          && (this.height == that.height())
          && (this.isHardwareEncoder == that.isHardwareEncoder())
          && (this.bitrate == that.bitrate())
          && (this.bitrateMode == that.bitrateMode())
          && (this.frameRate == that.frameRate())
          && (Float.floatToIntBits(this.keyIntervalSec) == Float.floatToIntBits(that.keyIntervalSec()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field, letting int
    // overflow wrap. For example, streamId 5 turns the first product 1000003 into 1000003 ^ 5 =
    // 1000006. That value is multiplied again before format is mixed in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= streamId;
    h$ *= 1000003;
    h$ ^= format;
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= isAdaptive ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= width;
    h$ *= 1000003;
    h$ ^= height;
    h$ *= 1000003;
    h$ ^= isHardwareEncoder ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= bitrate;
    h$ *= 1000003;
    h$ ^= bitrateMode;
    h$ *= 1000003;
    h$ ^= frameRate;
    h$ *= 1000003;
    // floatToIntBits maps every NaN to one bit pattern, matching the float comparison in equals.
    h$ ^= Float.floatToIntBits(keyIntervalSec);
    return h$;
  }

  /**
   * Setters store the value and return this for chaining. Setting a property twice keeps the last
   * value. build does not clear anything, so a builder can produce several equal configs.
   */
  static final class Builder extends SecondaryFrameConsumer.Config.ConfigBuilder {
    private Integer streamId;
    private Integer format;
    private Boolean isAdaptive;
    private Integer width;
    private Integer height;
    private Boolean isHardwareEncoder;
    private Integer bitrate;
    private Integer bitrateMode;
    private Integer frameRate;
    private Float keyIntervalSec;

    /**
     * Every property starts as null, meaning unset.
     */
    Builder() {
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setStreamId(int streamId) {
      this.streamId = streamId;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setFormat(int format) {
      this.format = format;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setIsAdaptive(boolean isAdaptive) {
      this.isAdaptive = isAdaptive;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setWidth(int width) {
      this.width = width;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setHeight(int height) {
      this.height = height;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setIsHardwareEncoder(boolean isHardwareEncoder) {
      this.isHardwareEncoder = isHardwareEncoder;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setBitrate(int bitrate) {
      this.bitrate = bitrate;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setBitrateMode(int bitrateMode) {
      this.bitrateMode = bitrateMode;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setFrameRate(int frameRate) {
      this.frameRate = frameRate;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config.ConfigBuilder setKeyIntervalSec(float keyIntervalSec) {
      this.keyIntervalSec = keyIntervalSec;
      return this;
    }

    @Override
    public SecondaryFrameConsumer.Config build() {
      // Each unset property adds its name with a leading space, so a single exception names all of
      // them. For example, with width and bitrate unset the message is "Missing required
      // properties: width bitrate".
      String missing = "";
      if (this.streamId == null) {
        missing += " streamId";
      }
      if (this.format == null) {
        missing += " format";
      }
      if (this.isAdaptive == null) {
        missing += " isAdaptive";
      }
      if (this.width == null) {
        missing += " width";
      }
      if (this.height == null) {
        missing += " height";
      }
      if (this.isHardwareEncoder == null) {
        missing += " isHardwareEncoder";
      }
      if (this.bitrate == null) {
        missing += " bitrate";
      }
      if (this.bitrateMode == null) {
        missing += " bitrateMode";
      }
      if (this.frameRate == null) {
        missing += " frameRate";
      }
      if (this.keyIntervalSec == null) {
        missing += " keyIntervalSec";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every field is non-null at this point, so unboxing them for the constructor cannot throw.
      return new AutoValue_SecondaryFrameConsumer_Config(
          this.streamId,
          this.format,
          this.isAdaptive,
          this.width,
          this.height,
          this.isHardwareEncoder,
          this.bitrate,
          this.bitrateMode,
          this.frameRate,
          this.keyIntervalSec);
    }
  }
}
