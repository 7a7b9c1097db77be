/*
 * Immutable top-level transcoder config holding an int mode, a SourceFormat and a list of
 * SinkFormats. Its builder rejects null objects as soon as they are set, and build() throws naming
 * any of the three that were never set. As a result, sourceFormat and sinkFormats are non-null in
 * every built instance, which equals and hashCode rely on.
 */
package com.ixnefen.transcoder;

import java.util.List;

final class TranscoderConfigV2Value extends TranscoderConfigV2 {
  private final int mode;
  private final SourceFormat sourceFormat;
  /**
   * Holds the exact list passed to the builder, with no copy made here, so later changes to that
   * list show through sinkFormats(), equals and hashCode.
   */
  private final List<SinkFormat> sinkFormats;

  private TranscoderConfigV2Value(
      int mode,
      SourceFormat sourceFormat,
      List<SinkFormat> sinkFormats) {
    this.mode = mode;
    this.sourceFormat = sourceFormat;
    this.sinkFormats = sinkFormats;
  }

  @Deprecated
  @Override
  public int mode() {
    return mode;
  }

  @Deprecated
  @Override
  public SourceFormat sourceFormat() {
    return sourceFormat;
  }

  @Deprecated
  @Override
  public List<SinkFormat> sinkFormats() {
    return sinkFormats;
  }

  @Override
  public String toString() {
    return "TranscoderConfigV2{"
        + "mode=" + mode + ", "
        + "sourceFormat=" + sourceFormat + ", "
        + "sinkFormats=" + sinkFormats
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TranscoderConfigV2) {
      TranscoderConfigV2 that = (TranscoderConfigV2) o;
      // No null checks are needed on this side because the builder guarantees both objects; list
      // equality compares sink formats element by element, in order.
      return (this.mode == that.mode())
          && (this.sourceFormat.equals(that.sourceFormat()))
          && (this.sinkFormats.equals(that.sinkFormats()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= mode;
    h$ *= 1000003;
    h$ ^= sourceFormat.hashCode();
    h$ *= 1000003;
    h$ ^= sinkFormats.hashCode();
    return h$;
  }

  static final class TranscoderConfigV2ValueBuilder extends Builder {
    private Integer mode;
    private SourceFormat sourceFormat;
    private List<SinkFormat> sinkFormats;
    TranscoderConfigV2ValueBuilder() {
    }
    @Override
    public Builder mode(int mode) {
      this.mode = mode;
      return this;
    }
    @Override
    public Builder sourceFormat(SourceFormat sourceFormat) {
      // Null is rejected at set time with NullPointerException, so build() only has to detect the
      // never-called case.
      if (sourceFormat == null) {
        throw new NullPointerException("Null sourceFormat");
      }
      this.sourceFormat = sourceFormat;
      return this;
    }
    @Override
    public Builder sinkFormats(List<SinkFormat> sinkFormats) {
      if (sinkFormats == null) {
        throw new NullPointerException("Null sinkFormats");
      }
      this.sinkFormats = sinkFormats;
      return this;
    }
    @Override
    public TranscoderConfigV2 build() {
      String missing = "";
      // mode is boxed so that a mode of 0 can be told apart from unset.
      if (this.mode == null) {
        missing += " mode";
      }
      if (this.sourceFormat == null) {
        missing += " sourceFormat";
      }
      if (this.sinkFormats == null) {
        missing += " sinkFormats";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new TranscoderConfigV2Value(
          this.mode,
          this.sourceFormat,
          this.sinkFormats);
    }
  }

}
