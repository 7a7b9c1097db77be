package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

/**
 * Immutable reward result holding a nullable Integer joy_amount and a long joy_balance. equals
 * treats two null amounts as equal, and hashCode counts a null amount as 0.
 */
abstract class $AutoValue_JoyReward extends JoyReward {

  private final Integer joy_amount;

  private final long joy_balance;

  /**
   * joy_amount is boxed so that "no amount" (null) can be told apart from 0.
   */
  $AutoValue_JoyReward(
      @Nullable Integer joy_amount,
      long joy_balance) {
    this.joy_amount = joy_amount;
    this.joy_balance = joy_balance;
  }

  @Nullable
  @Override
  public Integer joy_amount() {
    return joy_amount;
  }

  @Override
  public long joy_balance() {
    return joy_balance;
  }

  @Override
  public String toString() {
    return "JoyReward{"
        + "joy_amount=" + joy_amount + ", "
        + "joy_balance=" + joy_balance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JoyReward) {
      JoyReward that = (JoyReward) o;
      return ((this.joy_amount == null) ? (that.joy_amount() == null) : this.joy_amount.equals(that.joy_amount()))
           && (this.joy_balance == that.joy_balance());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (joy_amount == null) ? 0 : this.joy_amount.hashCode();
    h *= 1000003;
    // The upper and lower 32 bits are folded together as Long.hashCode does; for example, a
    // balance of 1L << 32 gives (1 ^ 4294967297) cast to int, which is 1.
    h ^= (int) ((this.joy_balance >>> 32) ^ this.joy_balance);
    return h;
  }

}
