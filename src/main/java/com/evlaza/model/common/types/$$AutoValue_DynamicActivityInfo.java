package com.evlaza.model.common.types;

/**
 * Immutable value for one activity entry: an int id plus image and url strings that must not be
 * null. equals, hashCode and toString cover all three fields in declaration order.
 */
abstract class $$AutoValue_DynamicActivityInfo extends DynamicActivityInfo {

  private final int id;

  private final String image;

  private final String url;

  $$AutoValue_DynamicActivityInfo(
      int id,
      String image,
      String url) {
    this.id = id;
    // The checks run in field order, so when both strings are null the exception names image.
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String image() {
    return image;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "DynamicActivityInfo{"
        + "id=" + id + ", "
        + "image=" + image + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DynamicActivityInfo) {
      DynamicActivityInfo that = (DynamicActivityInfo) o;
      // Both strings are non-null after construction, so equals is called on them directly.
      return (this.id == that.id())
           && (this.image.equals(that.image()))
           && (this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = (h * 1000003) ^ field; for example, id 5 gives (1 * 1000003)
    // ^ 5 = 1000006 before the strings are mixed in.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.image.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    return h;
  }

}
