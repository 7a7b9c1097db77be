/*
 * Abstract base that stores one int count and bases toString, equality and hashing on it alone;
 * the concrete subclass adds the Gson adapter.
 */
package com.evlaza.model.base.types;

abstract class $AutoValue_CountResult extends CountResult {

  private final int count;

  $AutoValue_CountResult(
      int count) {
    this.count = count;
  }

  @Override
  public int count() {
    return count;
  }

  @Override
  public String toString() {
    return "CountResult{"
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CountResult implementation can match, because its count is read through the accessor.
    if (o instanceof CountResult) {
      CountResult that = (CountResult) o;
      return (this.count == that.count());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // For count 2, 1 times 1000003 is 1000003, and XOR 2 then gives 1000001.
    h *= 1000003;
    h ^= count;
    return h;
  }

}
