/*
 * Wraps a single int cash reward amount as an immutable value with equality, hashing and a
 * readable toString. AutoValue_CashReward adds the JSON adapter.
 */
package com.evlaza.model.contest.types;

abstract class $AutoValue_CashReward extends CashReward {

  private final int cash_reward_amount;

  $AutoValue_CashReward(
      int cash_reward_amount) {
    this.cash_reward_amount = cash_reward_amount;
  }

  @Override
  public int cash_reward_amount() {
    return cash_reward_amount;
  }

  @Override
  public String toString() {
    return "CashReward{"
        + "cash_reward_amount=" + cash_reward_amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CashReward) {
      CashReward that = (CashReward) o;
      return (this.cash_reward_amount == that.cash_reward_amount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With an amount of 5 the hash is 1000003 ^ 5 = 1000006. Any int is accepted, including 0 and
    // negatives.
    int h = 1;
    h *= 1000003;
    h ^= cash_reward_amount;
    return h;
  }

}
