/*
 * Abstract base for an immutable event with a required type string and an optional Long balance;
 * equality, hashing and toString cover both fields.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_WebEvent extends WebEvent {

  private final String type;
  private final Long balance;

  $AutoValue_WebEvent(
      String type,
      @Nullable Long balance) {
    // Type must be non-null, while a null balance is accepted and kept as null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.balance = balance;
  }

  @Override
  public String type() {
    return type;
  }

  @Nullable
  @Override
  public Long balance() {
    return balance;
  }

  @Override
  public String toString() {
    return "WebEvent{"
        + "type=" + type + ", "
        + "balance=" + balance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WebEvent) {
      WebEvent that = (WebEvent) o;
      // Balance is compared with Long.equals, not by reference, so two distinct boxed Longs that
      // hold the same value still match.
      return (this.type.equals(that.type()))
           && ((this.balance == null) ? (that.balance() == null) : this.balance.equals(that.balance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= (balance == null) ? 0 : balance.hashCode();
    return h;
  }

}
