/*
 * Immutable entry for a home-screen recommendation. name, image_url and to_url are required
 * strings, tag is an optional string and player_num is an int. The constructor enforces the
 * required fields, and equals and hashCode treat only tag as possibly null.
 */
package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_HomeRecommend extends HomeRecommend {

  private final String name;

  private final String image_url;

  private final String to_url;

  private final String tag;

  private final int player_num;

  $AutoValue_HomeRecommend(
      String name,
      String image_url,
      String to_url,
      @Nullable String tag,
      int player_num) {
    // The checks run in order, so with several nulls the exception names the first one: name, then
    // image_url, then to_url.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (image_url == null) {
      throw new NullPointerException("Null image_url");
    }
    this.image_url = image_url;
    if (to_url == null) {
      throw new NullPointerException("Null to_url");
    }
    this.to_url = to_url;
    // tag is stored without a check, because it is the only reference field allowed to be null.
    this.tag = tag;
    this.player_num = player_num;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String image_url() {
    return image_url;
  }

  @Override
  public String to_url() {
    return to_url;
  }

  @Nullable
  @Override
  public String tag() {
    return tag;
  }

  @Override
  public int player_num() {
    return player_num;
  }

  @Override
  public String toString() {
    return "HomeRecommend{"
        + "name=" + name + ", "
        + "image_url=" + image_url + ", "
        + "to_url=" + to_url + ", "
        + "tag=" + tag + ", "
        + "player_num=" + player_num
         + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HomeRecommend) {
      HomeRecommend that = (HomeRecommend) o;
      // The three required strings are compared directly, and tag uses a null-safe comparison in
      // which two nulls count as equal.
      return (this.name.equals(that.name()))
           && (this.image_url.equals(that.image_url()))
           && (this.to_url.equals(that.to_url()))
           && ((this.tag == null) ? (that.tag() == null) : this.tag.equals(that.tag()))
           && (this.player_num == that.player_num());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.image_url.hashCode();
    h *= 1000003;
    h ^= this.to_url.hashCode();
    h *= 1000003;
    // A null tag contributes 0 to the hash instead of throwing.
    h ^= (tag == null) ? 0 : this.tag.hashCode();
    h *= 1000003;
    h ^= this.player_num;
    return h;
  }
}
