/*
 * Immutable wrapper around a single required content string, with equality and hashing delegated
 * to that string.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_StreamEventSpec extends StreamEventSpec {

  final String content;

  $AutoValue_StreamEventSpec(
      String content) {
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  public String toString() {
    return "StreamEvent{"
        + "content=" + content
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StreamEventSpec) {
      StreamEventSpec that = (StreamEventSpec) o;
      return this.content.equals(that.content());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equals 1000003 ^ content.hashCode(). For content "a", whose hash is 97, that gives 999970.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= content.hashCode();
    return h$;
  }

}
