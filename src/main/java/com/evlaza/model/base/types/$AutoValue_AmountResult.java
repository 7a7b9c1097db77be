/*
 * Abstract base that stores one int amount and bases toString, equality and hashing on it alone;
 * the concrete subclass adds the Gson adapter.
 */
package com.evlaza.model.base.types;

abstract class $AutoValue_AmountResult extends AmountResult {

  private final int amount;

  $AutoValue_AmountResult(
      int amount) {
    this.amount = amount;
  }

  @Override
  public int amount() {
    return amount;
  }

  @Override
  public String toString() {
    return "AmountResult{"
        + "amount=" + amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AmountResult implementation can match, because its amount is read through the accessor.
    if (o instanceof AmountResult) {
      AmountResult that = (AmountResult) o;
      return (this.amount == that.amount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // For amount 5, 1 times 1000003 is 1000003, and XOR 5 then gives 1000006.
    h *= 1000003;
    h ^= amount;
    return h;
  }

}
