/*
 * Immutable value holding encoder settings: data_source, format, width, height, fps, a float
 * keyinterval_sec and an int adjust_fps_min_ratio, all of them required. A nested builder gathers
 * them in boxed fields, and build() rejects any left unset before handing them to the private
 * constructor. toBuilder() seeds a new builder from an existing value for copy-and-modify. equals
 * and hashCode cover all seven fields.
 */
package com.ixnefen.transcoder;

import com.ixnefen.transcoder.TranscoderConfigV2.DataEncParam;

final class DataEncParamValue extends DataEncParam {
  private final int dataSource;
  private final int format;
  private final int width;
  private final int height;
  private final int fps;
  /**
   * The only float field; equals and hashCode use its bit pattern rather than == or the raw value.
   */
  private final float keyintervalSec;
  private final int adjustFpsMinRatio;

  private DataEncParamValue(
      int dataSource,
      int format,
      int width,
      int height,
      int fps,
      float keyintervalSec,
      int adjustFpsMinRatio) {
    this.dataSource = dataSource;
    this.format = format;
    this.width = width;
    this.height = height;
    this.fps = fps;
    this.keyintervalSec = keyintervalSec;
    this.adjustFpsMinRatio = adjustFpsMinRatio;
  }

  @Override
  public int data_source() {
    return dataSource;
  }

  @Override
  public int format() {
    return format;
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
  public int fps() {
    return fps;
  }

  @Override
  public float keyinterval_sec() {
    return keyintervalSec;
  }

  @Override
  public int adjust_fps_min_ratio() {
    return adjustFpsMinRatio;
  }

  @Override
  public String toString() {
    return "DataEncParam{"
        + "data_source=" + dataSource + ", "
        + "format=" + format + ", "
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "fps=" + fps + ", "
        + "keyinterval_sec=" + keyintervalSec + ", "
        + "adjust_fps_min_ratio=" + adjustFpsMinRatio
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DataEncParam can match, since the other side is read only through its accessors.
    if (o instanceof DataEncParam) {
      DataEncParam that = (DataEncParam) o;
      // keyinterval_sec is compared by bit pattern, so two NaN values are equal while 0.0f and
      // -0.0f are not, unlike == on floats; this keeps equals consistent with hashCode.
      return (this.dataSource == that.data_source())
          && (this.format == that.format())
          && (this.width == that.width())
          && (this.height == that.height())
          && (this.fps == that.fps())
          && (Float.floatToIntBits(this.keyintervalSec) == Float.floatToIntBits(that.keyinterval_sec()))
          && (this.adjustFpsMinRatio == that.adjust_fps_min_ratio());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs the field in, with the float
    // as its raw bits; after the first step h$ is 1000003 ^ dataSource. Overflow wraps silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= dataSource;
    h$ *= 1000003;
    h$ ^= format;
    h$ *= 1000003;
    h$ ^= width;
    h$ *= 1000003;
    h$ ^= height;
    h$ *= 1000003;
    h$ ^= fps;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(keyintervalSec);
    h$ *= 1000003;
    h$ ^= adjustFpsMinRatio;
    return h$;
  }

  @Override
  public Builder toBuilder() {
    return new DataEncParamValueBuilder(this);
  }

  /**
   * Boxed fields start null, meaning unset; every setter overwrites and returns this for chaining.
   */
  static final class DataEncParamValueBuilder extends DataEncParam.Builder {
    private Integer dataSource;
    private Integer format;
    private Integer width;
    private Integer height;
    private Integer fps;
    private Float keyintervalSec;
    private Integer adjustFpsMinRatio;
    DataEncParamValueBuilder() {
    }
    /**
     * Copies all seven values, so a builder from toBuilder() can build at once.
     */
    private DataEncParamValueBuilder(DataEncParam source) {
      this.dataSource = source.data_source();
      this.format = source.format();
      this.width = source.width();
      this.height = source.height();
      this.fps = source.fps();
      this.keyintervalSec = source.keyinterval_sec();
      this.adjustFpsMinRatio = source.adjust_fps_min_ratio();
    }
    @Override
    public Builder data_source(int data_source) {
      this.dataSource = data_source;
      return this;
    }
    @Override
    public Builder format(int format) {
      this.format = format;
      return this;
    }
    @Override
    public Builder width(int width) {
      this.width = width;
      return this;
    }
    @Override
    public Builder height(int height) {
      this.height = height;
      return this;
    }
    @Override
    public Builder fps(int fps) {
      this.fps = fps;
      return this;
    }
    @Override
    public Builder keyinterval_sec(float keyinterval_sec) {
      this.keyintervalSec = keyinterval_sec;
      return this;
    }
    @Override
    public Builder adjust_fps_min_ratio(int adjust_fps_min_ratio) {
      this.adjustFpsMinRatio = adjust_fps_min_ratio;
      return this;
    }
    @Override
    public DataEncParam build() {
      // Every field is required here: each missing one appends its name after a space. An empty
      // builder therefore reports all seven names, in field order, in a single
      // IllegalStateException.
      String missing = "";
      if (this.dataSource == null) {
        missing += " data_source";
      }
      if (this.format == null) {
        missing += " format";
      }
      if (this.width == null) {
        missing += " width";
      }
      if (this.height == null) {
        missing += " height";
      }
      if (this.fps == null) {
        missing += " fps";
      }
      if (this.keyintervalSec == null) {
        missing += " keyinterval_sec";
      }
      if (this.adjustFpsMinRatio == null) {
        missing += " adjust_fps_min_ratio";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checks above ensure no argument is null when it is unboxed here.
      return new DataEncParamValue(
          this.dataSource,
          this.format,
          this.width,
          this.height,
          this.fps,
          this.keyintervalSec,
          this.adjustFpsMinRatio);
    }
  }

}
