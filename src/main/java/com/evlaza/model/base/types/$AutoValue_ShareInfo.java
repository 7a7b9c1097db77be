/*
 * Abstract base for an immutable share target: a required url plus optional fallback urls for iOS
 * and Android. The constructor rejects a null url, and equals, hashCode and toString cover all
 * three fields in declaration order.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_ShareInfo extends ShareInfo {

  private final String url;
  private final String ios_fallback_url;
  private final String android_fallback_url;

  $AutoValue_ShareInfo(
      String url,
      @Nullable String ios_fallback_url,
      @Nullable String android_fallback_url) {
    // Only url is checked here; either fallback may be null and is stored as null.
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.ios_fallback_url = ios_fallback_url;
    this.android_fallback_url = android_fallback_url;
  }

  @Override
  public String url() {
    return url;
  }

  @Nullable
  @Override
  public String ios_fallback_url() {
    return ios_fallback_url;
  }

  @Nullable
  @Override
  public String android_fallback_url() {
    return android_fallback_url;
  }

  @Override
  public String toString() {
    return "ShareInfo{"
        + "url=" + url + ", "
        + "ios_fallback_url=" + ios_fallback_url + ", "
        + "android_fallback_url=" + android_fallback_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShareInfo) {
      ShareInfo that = (ShareInfo) o;
      // Any ShareInfo implementation matches when the urls are equal and each fallback is either
      // null on both sides or equal.
      return (this.url.equals(that.url()))
           && ((this.ios_fallback_url == null) ? (that.ios_fallback_url() == null) : this.ios_fallback_url.equals(that.ios_fallback_url()))
           && ((this.android_fallback_url == null) ? (that.android_fallback_url() == null) : this.android_fallback_url.equals(that.android_fallback_url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // This is the same fold as the other value types: multiply by 1000003, then XOR in the field
    // hash, with a null field adding 0. Two targets whose fallbacks are both null therefore differ
    // only through url.
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= (ios_fallback_url == null) ? 0 : ios_fallback_url.hashCode();
    h *= 1000003;
    h ^= (android_fallback_url == null) ? 0 : android_fallback_url.hashCode();
    return h;
  }

}
