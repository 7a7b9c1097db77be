/*
 * Abstract base that stores one boolean recharged flag and bases toString, equality and hashing on
 * it alone.
 */
package com.evlaza.model.card_balance.types;

abstract class $AutoValue_RechargedResult extends RechargedResult {

  private final boolean recharged;

  $AutoValue_RechargedResult(
      boolean recharged) {
    this.recharged = recharged;
  }

  @Override
  public boolean recharged() {
    return recharged;
  }

  @Override
  public String toString() {
    return "RechargedResult{"
        + "recharged=" + recharged
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RechargedResult implementation can match, because its flag is read through the accessor.
    if (o instanceof RechargedResult) {
      RechargedResult that = (RechargedResult) o;
      return (this.recharged == that.recharged());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // True maps to 1231 and false to 1237, the Boolean.hashCode constants, so a false flag hashes
    // to 1000003 XOR 1237.
    h ^= recharged ? 1231 : 1237;
    return h;
  }

}
