/*
 * Immutable target amounts of a conversion (chip, cash and joy, all ints), with equality over all
 * three and an order-sensitive hash.
 */
package com.evlaza.model.cash.types;

abstract class $AutoValue_CashConvertTo extends CashConvertTo {

  /**
   * The constructor takes chip, then cash, then joy by position, so an argument passed in the
   * wrong slot silently swaps values; for example, (5, 0, 0) and (0, 5, 0) are unequal.
   */
  private final int chip_amount;
  private final int cash_amount;
  private final int joy_amount;

  $AutoValue_CashConvertTo(
      int chip_amount,
      int cash_amount,
      int joy_amount) {
    this.chip_amount = chip_amount;
    this.cash_amount = cash_amount;
    this.joy_amount = joy_amount;
  }

  @Override
  public int chip_amount() {
    return chip_amount;
  }

  @Override
  public int cash_amount() {
    return cash_amount;
  }

  @Override
  public int joy_amount() {
    return joy_amount;
  }

  @Override
  public String toString() {
    return "CashConvertTo{"
        + "chip_amount=" + chip_amount + ", "
        + "cash_amount=" + cash_amount + ", "
        + "joy_amount=" + joy_amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CashConvertTo) {
      CashConvertTo that = (CashConvertTo) o;
      return (this.chip_amount == that.chip_amount())
           && (this.cash_amount == that.cash_amount())
           && (this.joy_amount == that.joy_amount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the value; the
    // multiplication wraps on overflow.
    int h = 1;
    h *= 1000003;
    h ^= chip_amount;
    h *= 1000003;
    h ^= cash_amount;
    h *= 1000003;
    h ^= joy_amount;
    return h;
  }

}
