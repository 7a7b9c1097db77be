/*
 * Abstract base for immutable share content: required text, plus an optional package_name and
 * image_url. The constructor rejects null text, and equality, hashing and toString cover all three
 * fields.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_ShareText extends ShareText {

  private final String text;
  private final String package_name;
  private final String image_url;

  $AutoValue_ShareText(
      String text,
      @Nullable String package_name,
      @Nullable String image_url) {
    // A null text throws NullPointerException "Null text", while both optional fields accept null.
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.package_name = package_name;
    this.image_url = image_url;
  }

  @Override
  public String text() {
    return text;
  }

  @Nullable
  @Override
  public String package_name() {
    return package_name;
  }

  @Nullable
  @Override
  public String image_url() {
    return image_url;
  }

  @Override
  public String toString() {
    return "ShareText{"
        + "text=" + text + ", "
        + "package_name=" + package_name + ", "
        + "image_url=" + image_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShareText) {
      ShareText that = (ShareText) o;
      // Text is compared directly because the constructor guarantees it is non-null; the nullable
      // fields use the null-or-equals pattern.
      return (this.text.equals(that.text()))
           && ((this.package_name == null) ? (that.package_name() == null) : this.package_name.equals(that.package_name()))
           && ((this.image_url == null) ? (that.image_url() == null) : this.image_url.equals(that.image_url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This is the same multiply by 1000003, then XOR fold used by the other value types, with each
    // null field adding 0.
    int h = 1;
    h *= 1000003;
    h ^= text.hashCode();
    h *= 1000003;
    h ^= (package_name == null) ? 0 : package_name.hashCode();
    h *= 1000003;
    h ^= (image_url == null) ? 0 : image_url.hashCode();
    return h;
  }

}
