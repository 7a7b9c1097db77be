/*
 * Abstract base for an immutable hint with a required content string and four optional fields:
 * description, title, type and icon_url. The constructor rejects a null content, while equals,
 * hashCode and toString cover all five fields in declaration order.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_HintInfo extends HintInfo {

  private final String content;
  private final String description;
  private final String title;
  private final Integer type;
  private final String icon_url;

  $AutoValue_HintInfo(
      String content,
      @Nullable String description,
      @Nullable String title,
      @Nullable Integer type,
      @Nullable String icon_url) {
    // Content is the only field that is checked. A missing content, whether from a caller or from
    // parsed JSON, fails here with NullPointerException "Null content", so no hint exists without
    // it.
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    this.description = description;
    this.title = title;
    this.type = type;
    this.icon_url = icon_url;
  }

  @Override
  public String content() {
    return content;
  }

  @Nullable
  @Override
  public String description() {
    return description;
  }

  @Nullable
  @Override
  public String title() {
    return title;
  }

  @Nullable
  @Override
  public Integer type() {
    return type;
  }

  @Nullable
  @Override
  public String icon_url() {
    return icon_url;
  }

  @Override
  public String toString() {
    return "HintInfo{"
        + "content=" + content + ", "
        + "description=" + description + ", "
        + "title=" + title + ", "
        + "type=" + type + ", "
        + "icon_url=" + icon_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HintInfo) {
      HintInfo that = (HintInfo) o;
      // Content is compared with equals directly because the constructor keeps it non-null; each
      // optional field matches when both sides are null or the two values are equal.
      return (this.content.equals(that.content()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and then XORs in the next field's hash,
    // with a null field adding 0, so both the field order and each value change the result.
    int h = 1;
    h *= 1000003;
    h ^= content.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (icon_url == null) ? 0 : icon_url.hashCode();
    return h;
  }

}
