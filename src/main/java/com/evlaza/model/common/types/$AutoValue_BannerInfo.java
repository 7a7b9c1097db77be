package com.evlaza.model.common.types;

/**
 * Immutable banner value made of three required strings: id, bg and to. The constructor rejects a
 * null in any of them, which lets equals and hashCode call methods on every field directly.
 */
abstract class $AutoValue_BannerInfo extends BannerInfo {

  private final String id;

  private final String bg;

  private final String to;

  $AutoValue_BannerInfo(
      String id,
      String bg,
      String to) {
    // The checks run in declaration order, so the exception names the first null field found: id,
    // then bg, then to.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (bg == null) {
      throw new NullPointerException("Null bg");
    }
    this.bg = bg;
    if (to == null) {
      throw new NullPointerException("Null to");
    }
    this.to = to;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String bg() {
    return bg;
  }

  @Override
  public String to() {
    return to;
  }

  @Override
  public String toString() {
    return "BannerInfo{"
         + "id=" + id + ", "
         + "bg=" + bg + ", "
         + "to=" + to
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BannerInfo) {
      BannerInfo that = (BannerInfo) o;
      return (this.id.equals(that.id()))
           && (this.bg.equals(that.bg()))
           && (this.to.equals(that.to()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fields are folded in as h = (h * 1000003) ^ field.hashCode(), in declaration order.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.bg.hashCode();
    h *= 1000003;
    h ^= this.to.hashCode();
    return h;
  }
}
