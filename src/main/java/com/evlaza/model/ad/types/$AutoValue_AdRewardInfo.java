/*
 * Immutable value holder behind AdRewardInfo: four nullable Long fields are set once in the
 * constructor and exposed through accessors, toString, equals and hashCode over all four. equals
 * accepts any AdRewardInfo and compares through the other object's accessors, so instances of
 * different subclasses with equal fields are equal.
 */
package com.evlaza.model.ad.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_AdRewardInfo extends AdRewardInfo {

  private final Long joy_amount;

  private final Long joy_balance;

  private final Long chip_amount;

  private final Long chip_balance;

  $AutoValue_AdRewardInfo(
      @Nullable Long joy_amount,
      @Nullable Long joy_balance,
      @Nullable Long chip_amount,
      @Nullable Long chip_balance) {
    this.joy_amount = joy_amount;
    this.joy_balance = joy_balance;
    this.chip_amount = chip_amount;
    this.chip_balance = chip_balance;
  }

  @Nullable
  @Override
  public Long joy_amount() {
    return joy_amount;
  }

  @Nullable
  @Override
  public Long joy_balance() {
    return joy_balance;
  }

  @Nullable
  @Override
  public Long chip_amount() {
    return chip_amount;
  }

  @Nullable
  @Override
  public Long chip_balance() {
    return chip_balance;
  }

  @Override
  public String toString() {
    return "AdRewardInfo{"
        + "joy_amount=" + joy_amount + ", "
        + "joy_balance=" + joy_balance + ", "
        + "chip_amount=" + chip_amount + ", "
        + "chip_balance=" + chip_balance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdRewardInfo) {
      AdRewardInfo that = (AdRewardInfo) o;
      // Each pair of fields matches when both are null or when equals holds; Long.equals compares
      // values, so two separately boxed 5L still match.
      return ((this.joy_amount == null) ? (that.joy_amount() == null) : this.joy_amount.equals(that.joy_amount()))
           && ((this.joy_balance == null) ? (that.joy_balance() == null) : this.joy_balance.equals(that.joy_balance()))
           && ((this.chip_amount == null) ? (that.chip_amount() == null) : this.chip_amount.equals(that.chip_amount()))
           && ((this.chip_balance == null) ? (that.chip_balance() == null) : this.chip_balance.equals(that.chip_balance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash,
    // with null counting as 0. With all four fields null, h is 1000003 to the fourth power,
    // wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (joy_amount == null) ? 0 : this.joy_amount.hashCode();
    h *= 1000003;
    h ^= (joy_balance == null) ? 0 : this.joy_balance.hashCode();
    h *= 1000003;
    h ^= (chip_amount == null) ? 0 : this.chip_amount.hashCode();
    h *= 1000003;
    h ^= (chip_balance == null) ? 0 : this.chip_balance.hashCode();
    return h;
  }

}
