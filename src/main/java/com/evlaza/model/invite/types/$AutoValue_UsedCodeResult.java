/*
 * Immutable value holder for the single has_used_code flag, with equals, hashCode and toString
 * based on that flag.
 */
package com.evlaza.model.invite.types;

// AutoValue: UsedCodeResult
abstract class $AutoValue_UsedCodeResult extends UsedCodeResult {

  private final boolean has_used_code;

  $AutoValue_UsedCodeResult(
      boolean has_used_code) {
    this.has_used_code = has_used_code;
  }

  @Override
  public boolean has_used_code() {
    return has_used_code;
  }

  @Override
  public String toString() {
    return "UsedCodeResult{"
        + "has_used_code=" + has_used_code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any UsedCodeResult matches if its flag is equal.
    if (o instanceof UsedCodeResult) {
      UsedCodeResult that = (UsedCodeResult) o;
      return (this.has_used_code == that.has_used_code());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // Mixes in the values Boolean.hashCode uses, so true yields 1000003 ^ 1231 = 1001100 and false
    // yields 1001110.
    h ^= has_used_code ? 1231 : 1237;
    return h;
  }

}
