/*
 * Immutable value holder for an attendance reply. It holds a received flag, an int joy balance and
 * amount, a long chip balance and amount, and an optional continuous count. equals, hashCode and
 * toString all cover the six fields, and explicit null checks handle the one nullable field.
 */
package com.evlaza.model.joy.types;

import android.support.annotation.Nullable;

// AutoValue: AttendancePresent
abstract class $AutoValue_AttendancePresent extends AttendancePresent {

  private final boolean has_received;

  private final int joy_balance;

  private final int joy_amount;

  private final long chip_balance;

  private final long chip_amount;

  /**
   * The only field allowed to be null. It is boxed so that an absent count can be told apart from
   * zero.
   */
  private final Integer continuous_count;

  $AutoValue_AttendancePresent(
      boolean has_received,
      int joy_balance,
      int joy_amount,
      long chip_balance,
      long chip_amount,
      @Nullable Integer continuous_count) {
    this.has_received = has_received;
    this.joy_balance = joy_balance;
    this.joy_amount = joy_amount;
    this.chip_balance = chip_balance;
    this.chip_amount = chip_amount;
    this.continuous_count = continuous_count;
  }

  @Override
  public boolean has_received() {
    return has_received;
  }

  @Override
  public int joy_balance() {
    return joy_balance;
  }

  @Override
  public int joy_amount() {
    return joy_amount;
  }

  @Override
  public long chip_balance() {
    return chip_balance;
  }

  @Override
  public long chip_amount() {
    return chip_amount;
  }

  @Nullable
  @Override
  public Integer continuous_count() {
    return continuous_count;
  }

  @Override
  public String toString() {
    return "AttendancePresent{"
        + "has_received=" + has_received + ", "
        + "joy_balance=" + joy_balance + ", "
        + "joy_amount=" + joy_amount + ", "
        + "chip_balance=" + chip_balance + ", "
        + "chip_amount=" + chip_amount + ", "
        + "continuous_count=" + continuous_count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AttendancePresent) {
      AttendancePresent that = (AttendancePresent) o;
      // Primitives compare with ==. continuous_count counts as equal when both are null or when
      // equals() agrees.
      return (this.has_received == that.has_received())
          && (this.joy_balance == that.joy_balance())
          && (this.joy_amount == that.joy_amount())
          && (this.chip_balance == that.chip_balance())
          && (this.chip_amount == that.chip_amount())
          && ((this.continuous_count == null) ? (that.continuous_count() == null) : this.continuous_count.equals(that.continuous_count()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in order by multiplying the running value by 1000003 and XORing in the
    // field, so field order affects the hash.
    int h = 1000003;
    h ^= has_received ? 1231 : 1237;
    h *= 1000003;
    h ^= joy_balance;
    h *= 1000003;
    h ^= joy_amount;
    h *= 1000003;
    // Folds the high 32 bits into the low ones before ^= narrows to int. For example, chip_balance
    // = 1L << 32 contributes 1 rather than 0.
    h ^= (chip_balance >>> 32) ^ chip_balance;
    h *= 1000003;
    h ^= (chip_amount >>> 32) ^ chip_amount;
    h *= 1000003;
    // A null count contributes 0.
    h ^= (continuous_count == null) ? 0 : continuous_count.hashCode();
    return h;
  }

}
