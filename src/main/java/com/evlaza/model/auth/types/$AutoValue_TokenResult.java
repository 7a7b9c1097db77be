/*
 * Immutable holder of a single token string. Construction throws on null, and equals, hashCode and
 * toString all derive from that one value, so two results with the same token compare equal.
 */
package com.evlaza.model.auth.types;

abstract class $AutoValue_TokenResult extends TokenResult {

  private final String token;

  $AutoValue_TokenResult(
      String token) {
    if (token == null) {
      throw new NullPointerException("Null token");
    }
    this.token = token;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  public String toString() {
    return "TokenResult{"
        + "token=" + token
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TokenResult) {
      TokenResult that = (TokenResult) o;
      return (this.token.equals(that.token()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= token.hashCode();
    return h;
  }

}
