/*
 * Immutable capability entry with required key and cap strings and an optional cinfo string,
 * compared and hashed by all three.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_UsCapSpec extends UsCapSpec {

  /**
   * Package-visible fields, readable directly by code in this package as well as through the
   * accessors.
   */
  final String key;

  final String cap;

  @Nullable
  final String cinfo;

  $AutoValue_UsCapSpec(
      String key,
      String cap,
      @Nullable String cinfo) {
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (cap == null) {
      throw new NullPointerException("Null cap");
    }
    this.cap = cap;
    this.cinfo = cinfo;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public String cap() {
    return cap;
  }

  @Nullable
  @Override
  public String cinfo() {
    return cinfo;
  }

  @Override
  public String toString() {
    return "UsCapSpec{"
        + "key=" + key + ", "
        + "cap=" + cap + ", "
        + "cinfo=" + cinfo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UsCapSpec) {
      UsCapSpec that = (UsCapSpec) o;
      // cinfo is the only property allowed to be null, so only it gets the null-tolerant
      // comparison. A null cinfo matches only another null cinfo.
      return this.key.equals(that.key())
          && this.cap.equals(that.cap())
          && ((this.cinfo == null) ? (that.cinfo() == null) : this.cinfo.equals(that.cinfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= cap.hashCode();
    h$ *= 1000003;
    // A null cinfo contributes 0, so it hashes the same as a cinfo whose string hash happens to be
    // 0.
    h$ ^= (cinfo == null) ? 0 : cinfo.hashCode();
    return h$;
  }

}
