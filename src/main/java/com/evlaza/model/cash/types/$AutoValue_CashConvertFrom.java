/*
 * Immutable set of four int amounts (joy, chip, contest card and treasure card) that
 * CashConvertInfo.from() carries as the source side of a conversion. Equals compares all four
 * values, and hashCode mixes them in a fixed order.
 */
package com.evlaza.model.cash.types;

abstract class $AutoValue_CashConvertFrom extends CashConvertFrom {

  /**
   * These are plain ints, so a missing amount cannot be told apart from zero.
   */
  private final int joy_amount;
  private final int chip_amount;
  private final int contest_card_amount;
  private final int treasure_card_amount;

  $AutoValue_CashConvertFrom(
      int joy_amount,
      int chip_amount,
      int contest_card_amount,
      int treasure_card_amount) {
    this.joy_amount = joy_amount;
    this.chip_amount = chip_amount;
    this.contest_card_amount = contest_card_amount;
    this.treasure_card_amount = treasure_card_amount;
  }

  @Override
  public int joy_amount() {
    return joy_amount;
  }

  @Override
  public int chip_amount() {
    return chip_amount;
  }

  @Override
  public int contest_card_amount() {
    return contest_card_amount;
  }

  @Override
  public int treasure_card_amount() {
    return treasure_card_amount;
  }

  @Override
  public String toString() {
    return "CashConvertFrom{"
        + "joy_amount=" + joy_amount + ", "
        + "chip_amount=" + chip_amount + ", "
        + "contest_card_amount=" + contest_card_amount + ", "
        + "treasure_card_amount=" + treasure_card_amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CashConvertFrom) {
      CashConvertFrom that = (CashConvertFrom) o;
      // Any CashConvertFrom whose four accessors return the same values counts as equal, because
      // the test is instanceof plus accessor calls rather than an exact class check.
      return (this.joy_amount == that.joy_amount())
           && (this.chip_amount == that.chip_amount())
           && (this.contest_card_amount == that.contest_card_amount())
           && (this.treasure_card_amount == that.treasure_card_amount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies by 1000003 and then XORs in the next field, so each field lands at a
    // different position in the mix. The products wrap on int overflow, so the hash may be
    // negative.
    h *= 1000003;
    h ^= joy_amount;
    h *= 1000003;
    h ^= chip_amount;
    h *= 1000003;
    h ^= contest_card_amount;
    h *= 1000003;
    h ^= treasure_card_amount;
    return h;
  }

}
