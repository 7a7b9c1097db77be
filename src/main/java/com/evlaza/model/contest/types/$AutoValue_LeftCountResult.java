/*
 * Wraps a single int left count as an immutable value that is compared and hashed by that count.
 * AutoValue_LeftCountResult adds the JSON adapter.
 */
package com.evlaza.model.contest.types;

abstract class $AutoValue_LeftCountResult extends LeftCountResult {

  private final int left_count;

  $AutoValue_LeftCountResult(
      int left_count) {
    this.left_count = left_count;
  }

  @Override
  public int left_count() {
    return left_count;
  }

  @Override
  public String toString() {
    return "LeftCountResult{"
        + "left_count=" + left_count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LeftCountResult with the same count is equal, whatever its concrete class.
    if (o instanceof LeftCountResult) {
      LeftCountResult that = (LeftCountResult) o;
      return (this.left_count == that.left_count());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= left_count;
    return h;
  }

}
