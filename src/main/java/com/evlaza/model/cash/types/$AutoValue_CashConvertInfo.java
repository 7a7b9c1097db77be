/*
 * Immutable pair of the conversion's from and to amounts. Both parts are required, and equals and
 * hashCode delegate to them.
 */
package com.evlaza.model.cash.types;

abstract class $AutoValue_CashConvertInfo extends CashConvertInfo {

  private final CashConvertFrom from;
  private final CashConvertTo to;

  $AutoValue_CashConvertInfo(
      CashConvertFrom from,
      CashConvertTo to) {
    // Fails at construction rather than later, so from() and to() never return null and equals and
    // hashCode can call them without checks.
    if (from == null) {
      throw new NullPointerException("Null from");
    }
    this.from = from;
    if (to == null) {
      throw new NullPointerException("Null to");
    }
    this.to = to;
  }

  @Override
  public CashConvertFrom from() {
    return from;
  }

  @Override
  public CashConvertTo to() {
    return to;
  }

  @Override
  public String toString() {
    return "CashConvertInfo{"
        + "from=" + from + ", "
        + "to=" + to
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CashConvertInfo) {
      CashConvertInfo that = (CashConvertInfo) o;
      // Delegates to CashConvertFrom and CashConvertTo equality, which compare every amount.
      return (this.from.equals(that.from()))
           && (this.to.equals(that.to()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= from.hashCode();
    h *= 1000003;
    h ^= to.hashCode();
    return h;
  }

}
