/*
 * Holds the twelve values of a push target configuration (eleven int settings and an optional
 * cocos_game_url) and gives them value semantics. Accessors return the fields, and equals,
 * hashCode and toString read the same twelve fields in the same order. Instances come from the
 * nested Builder, which collects values through chained setters. Its build method refuses to
 * produce an object until every int setting has been set, and the object it returns is a
 * PushTargetConfig. Two specs compare equal when their accessors agree, whatever concrete subclass
 * each one is.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

/**
 * Abstract, so objects exist only as instances of a concrete subclass. The fields below are
 * package-private and not final, so code in this package can read and reassign them directly.
 */
abstract class $AutoValue_PushTargetConfigSpec extends PushTargetConfigSpec {

  int tcs_mode;

  int preview_width;

  int preview_height;

  int fps;

  int min_fps;

  int width;

  int height;

  int bitrate;

  int max_br;

  int min_br;

  int video_codec;

  /**
   * The only reference field and the only value allowed to be null; equals and hashCode give null
   * its own case.
   */
  String cocos_game_url;

  $AutoValue_PushTargetConfigSpec(
      int tcs_mode,
      int preview_width,
      int preview_height,
      int fps,
      int min_fps,
      int width,
      int height,
      int bitrate,
      int max_br,
      int min_br,
      int video_codec,
      @Nullable String cocos_game_url) {
    // Stores each argument unchanged with no range checks, so for example a min_fps above fps or a
    // min_br above max_br is kept exactly as given.
    this.tcs_mode = tcs_mode;
    this.preview_width = preview_width;
    this.preview_height = preview_height;
    this.fps = fps;
    this.min_fps = min_fps;
    this.width = width;
    this.height = height;
    this.bitrate = bitrate;
    this.max_br = max_br;
    this.min_br = min_br;
    this.video_codec = video_codec;
    this.cocos_game_url = cocos_game_url;
  }

  @Override
  public int tcs_mode() {
    return tcs_mode;
  }

  @Override
  public int preview_width() {
    return preview_width;
  }

  @Override
  public int preview_height() {
    return preview_height;
  }

  @Override
  public int fps() {
    return fps;
  }

  @Override
  public int min_fps() {
    return min_fps;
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
  public int bitrate() {
    return bitrate;
  }

  @Override
  public int max_br() {
    return max_br;
  }

  @Override
  public int min_br() {
    return min_br;
  }

  @Override
  public int video_codec() {
    return video_codec;
  }

  @Nullable
  @Override
  public String cocos_game_url() {
    return cocos_game_url;
  }

  @Override
  public String toString() {
    // A null value prints as the text null, so a spec without a game URL ends in
    // cocos_game_url=null}.
    return "PushTargetConfigSpec{"
        + "tcs_mode=" + tcs_mode + ", "
        + "preview_width=" + preview_width + ", "
        + "preview_height=" + preview_height + ", "
        + "fps=" + fps + ", "
        + "min_fps=" + min_fps + ", "
        + "width=" + width + ", "
        + "height=" + height + ", "
        + "bitrate=" + bitrate + ", "
        + "max_br=" + max_br + ", "
        + "min_br=" + min_br + ", "
        + "video_codec=" + video_codec + ", "
        + "cocos_game_url=" + cocos_game_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity short-circuits the twelve-field comparison below.
    if (o == this) {
      return true;
    }
    // Accepts any PushTargetConfigSpec and reads the other side through its accessors, so equality
    // does not depend on the concrete class. A null argument fails instanceof and falls through to
    // false.
    if (o instanceof PushTargetConfigSpec) {
      PushTargetConfigSpec that = (PushTargetConfigSpec) o;
      // Ints are compared with ==. cocos_game_url uses a null-safe comparison in which two nulls
      // count as equal and a null on only one side does not.
      return (this.tcs_mode == that.tcs_mode())
           && (this.preview_width == that.preview_width())
           && (this.preview_height == that.preview_height())
           && (this.fps == that.fps())
           && (this.min_fps == that.min_fps())
           && (this.width == that.width())
           && (this.height == that.height())
           && (this.bitrate == that.bitrate())
           && (this.max_br == that.max_br())
           && (this.min_br == that.min_br())
           && (this.video_codec == that.video_codec())
           && ((this.cocos_game_url == null) ? (that.cocos_game_url() == null) : this.cocos_game_url.equals(that.cocos_game_url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs
    // the field in, with int overflow simply wrapping. Because position matters, the same numbers
    // placed in different fields generally hash differently. It uses exactly the fields equals
    // compares, so equal specs hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.tcs_mode;
    h *= 1000003;
    h ^= this.preview_width;
    h *= 1000003;
    h ^= this.preview_height;
    h *= 1000003;
    h ^= this.fps;
    h *= 1000003;
    h ^= this.min_fps;
    h *= 1000003;
    h ^= this.width;
    h *= 1000003;
    h ^= this.height;
    h *= 1000003;
    h ^= this.bitrate;
    h *= 1000003;
    h ^= this.max_br;
    h *= 1000003;
    h ^= this.min_br;
    h *= 1000003;
    h ^= this.video_codec;
    h *= 1000003;
    // A null URL contributes 0, matching equals, which treats two null URLs as equal.
    h ^= (cocos_game_url == null) ? 0 : cocos_game_url.hashCode();
    return h;
  }

  /**
   * Keeps each int setting boxed so that null can mean "not yet set". Setters overwrite any
   * earlier value and return this for chaining.
   */
  static final class Builder extends PushTargetConfigSpec.Builder {
    private Integer tcs_mode;
    private Integer preview_width;
    private Integer preview_height;
    private Integer fps;
    private Integer min_fps;
    private Integer width;
    private Integer height;
    private Integer bitrate;
    private Integer max_br;
    private Integer min_br;
    private Integer video_codec;
    private String cocos_game_url;
    @Override
    public PushTargetConfigSpec.Builder tcs_mode(int tcs_mode) {
      this.tcs_mode = tcs_mode;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder preview_width(int preview_width) {
      this.preview_width = preview_width;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder preview_height(int preview_height) {
      this.preview_height = preview_height;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder fps(int fps) {
      this.fps = fps;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder min_fps(int min_fps) {
      this.min_fps = min_fps;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder width(int width) {
      this.width = width;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder height(int height) {
      this.height = height;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder bitrate(int bitrate) {
      this.bitrate = bitrate;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder max_br(int max_br) {
      this.max_br = max_br;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder min_br(int min_br) {
      this.min_br = min_br;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder video_codec(int video_codec) {
      this.video_codec = video_codec;
      return this;
    }
    @Override
    public PushTargetConfigSpec.Builder cocos_game_url(@Nullable String cocos_game_url) {
      this.cocos_game_url = cocos_game_url;
      return this;
    }
    @Override
    public PushTargetConfigSpec build() {
      // Collects the name of each unset int setting, each with a leading space, in declaration
      // order. For example, if only fps and bitrate were never set, the exception reads "Missing
      // required properties: fps bitrate".
      String missing = "";
      if (this.tcs_mode == null) {
        missing += " tcs_mode";
      }
      if (this.preview_width == null) {
        missing += " preview_width";
      }
      if (this.preview_height == null) {
        missing += " preview_height";
      }
      if (this.fps == null) {
        missing += " fps";
      }
      if (this.min_fps == null) {
        missing += " min_fps";
      }
      if (this.width == null) {
        missing += " width";
      }
      if (this.height == null) {
        missing += " height";
      }
      if (this.bitrate == null) {
        missing += " bitrate";
      }
      if (this.max_br == null) {
        missing += " max_br";
      }
      if (this.min_br == null) {
        missing += " min_br";
      }
      if (this.video_codec == null) {
        missing += " video_codec";
      }
      // An empty string here means every required int setting has been supplied.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checks above guarantee that none of the boxed int settings is null when the values are
      // handed to PushTargetConfig.
      return new PushTargetConfig(
          this.tcs_mode,
          this.preview_width,
          this.preview_height,
          this.fps,
          this.min_fps,
          this.width,
          this.height,
          this.bitrate,
          this.max_br,
          this.min_br,
          this.video_codec,
          this.cocos_game_url);
    }
  }

}
