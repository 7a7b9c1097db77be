/*
 * Immutable value holding audio encoder settings: data_source, an optional sampleRate and
 * channelNum, format, bitrate and a useJavaAudioEncoder flag. Instances come only from the nested
 * builder. The builder collects values in boxed fields, checks in build() that every required one
 * was set, and passes them to the private constructor. toBuilder() goes the other way: it seeds a
 * builder from an existing value so one field can be changed and a new value built. Equality and
 * hashing cover all six fields.
 */
package com.ixnefen.transcoder;

import android.support.annotation.Nullable;
import com.ixnefen.transcoder.TranscoderConfigV2.AudioEncParam;

final class AudioEncParamValue extends AudioEncParam {
  private final int dataSource;
  /**
   * Null when no sample rate was given; unlike the primitive fields this one may be null, and
   * equals, hashCode and toString all handle that case, as they do for channelNum.
   */
  private final Integer sampleRate;
  private final Integer channelNum;
  private final int format;
  private final int bitrate;
  private final boolean useJavaAudioEncoder;

  private AudioEncParamValue(
      int dataSource,
      @Nullable Integer sampleRate,
      @Nullable Integer channelNum,
      int format,
      int bitrate,
      boolean useJavaAudioEncoder) {
    this.dataSource = dataSource;
    this.sampleRate = sampleRate;
    this.channelNum = channelNum;
    this.format = format;
    this.bitrate = bitrate;
    this.useJavaAudioEncoder = useJavaAudioEncoder;
  }

  @Override
  public int data_source() {
    return dataSource;
  }

  @Nullable
  @Override
  public Integer sampleRate() {
    return sampleRate;
  }

  @Nullable
  @Override
  public Integer channelNum() {
    return channelNum;
  }

  @Override
  public int format() {
    return format;
  }

  @Override
  public int bitrate() {
    return bitrate;
  }

  @Override
  public boolean useJavaAudioEncoder() {
    return useJavaAudioEncoder;
  }

  @Override
  public String toString() {
    return "AudioEncParam{"
        + "data_source=" + dataSource + ", "
        + "sampleRate=" + sampleRate + ", "
        + "channelNum=" + channelNum + ", "
        + "format=" + format + ", "
        + "bitrate=" + bitrate + ", "
        + "useJavaAudioEncoder=" + useJavaAudioEncoder
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AudioEncParam, not just this class, and reads the other side through its
    // accessors; the two nullable fields compare equal when both are null.
    if (o instanceof AudioEncParam) {
      AudioEncParam that = (AudioEncParam) o;
      return (this.dataSource == that.data_source())
          && ((this.sampleRate == null) ? (that.sampleRate() == null) : this.sampleRate.equals(that.sampleRate()))
          && ((this.channelNum == null) ? (that.channelNum() == null) : this.channelNum.equals(that.channelNum()))
          && (this.format == that.format())
          && (this.bitrate == that.bitrate())
          && (this.useJavaAudioEncoder == that.useJavaAudioEncoder());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in a fixed order: for each one, multiply by 1000003, then XOR in the
    // field's hash. A null field contributes 0, and the boolean uses 1231 or 1237, the same values
    // as Boolean.hashCode. Changing the field order changes every hash, and int overflow simply
    // wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= dataSource;
    h$ *= 1000003;
    h$ ^= (sampleRate == null) ? 0 : sampleRate.hashCode();
    h$ *= 1000003;
    h$ ^= (channelNum == null) ? 0 : channelNum.hashCode();
    h$ *= 1000003;
    h$ ^= format;
    h$ *= 1000003;
    h$ ^= bitrate;
    h$ *= 1000003;
    h$ ^= useJavaAudioEncoder ? 1231 : 1237;
    return h$;
  }

  @Override
  public Builder toBuilder() {
    return new AudioEncParamValueBuilder(this);
  }

  /**
   * Boxed fields let null mean not yet set; each setter overwrites, so calling one twice keeps the
   * last value.
   */
  static final class AudioEncParamValueBuilder extends AudioEncParam.Builder {
    private Integer dataSource;
    private Integer sampleRate;
    private Integer channelNum;
    private Integer format;
    private Integer bitrate;
    private Boolean useJavaAudioEncoder;
    AudioEncParamValueBuilder() {
    }
    /**
     * Copies every field from source, so build() on the result succeeds even if no setter is
     * called.
     */
    private AudioEncParamValueBuilder(AudioEncParam source) {
      this.dataSource = source.data_source();
      this.sampleRate = source.sampleRate();
      this.channelNum = source.channelNum();
      this.format = source.format();
      this.bitrate = source.bitrate();
      this.useJavaAudioEncoder = source.useJavaAudioEncoder();
    }
    @Override
    public Builder data_source(int data_source) {
      this.dataSource = data_source;
      return this;
    }
    @Override
    public Builder sampleRate(@Nullable Integer sampleRate) {
      this.sampleRate = sampleRate;
      return this;
    }
    @Override
    public Builder channelNum(@Nullable Integer channelNum) {
      this.channelNum = channelNum;
      return this;
    }
    @Override
    public Builder format(int format) {
      this.format = format;
      return this;
    }
    @Override
    public Builder bitrate(int bitrate) {
      this.bitrate = bitrate;
      return this;
    }
    @Override
    public Builder useJavaAudioEncoder(boolean useJavaAudioEncoder) {
      this.useJavaAudioEncoder = useJavaAudioEncoder;
      return this;
    }
    @Override
    public AudioEncParam build() {
      // Each unset required property appends its name after a space; with format and bitrate unset
      // the message is "Missing required properties: format bitrate". sampleRate and channelNum
      // are not checked and may stay null.
      String missing = "";
      if (this.dataSource == null) {
        missing += " data_source";
      }
      if (this.format == null) {
        missing += " format";
      }
      if (this.bitrate == null) {
        missing += " bitrate";
      }
      if (this.useJavaAudioEncoder == null) {
        missing += " useJavaAudioEncoder";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing here cannot meet null, because the checks above throw for every required field
      // left unset.
      return new AudioEncParamValue(
          this.dataSource,
          this.sampleRate,
          this.channelNum,
          this.format,
          this.bitrate,
          this.useJavaAudioEncoder);
    }
  }

}
