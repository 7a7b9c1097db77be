/*
 * Immutable balance value made of one required long and two optional Long amounts. Equals compares
 * the fields one by one, and hashCode folds all three in a fixed order.
 */
package com.evlaza.model.cash.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_BalanceResult extends BalanceResult {

  private final long balance;
  /**
   * The two Long fields may be null, meaning the amount is absent; balance is a primitive and
   * cannot be null.
   */
  private final Long deposit_balance;
  private final Long withdrawable_balance;

  $AutoValue_BalanceResult(
      long balance,
      @Nullable Long deposit_balance,
      @Nullable Long withdrawable_balance) {
    this.balance = balance;
    this.deposit_balance = deposit_balance;
    this.withdrawable_balance = withdrawable_balance;
  }

  @Override
  public long balance() {
    return balance;
  }

  @Nullable
  @Override
  public Long deposit_balance() {
    return deposit_balance;
  }

  @Nullable
  @Override
  public Long withdrawable_balance() {
    return withdrawable_balance;
  }

  @Override
  public String toString() {
    return "BalanceResult{"
        + "balance=" + balance + ", "
        + "deposit_balance=" + deposit_balance + ", "
        + "withdrawable_balance=" + withdrawable_balance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BalanceResult) {
      BalanceResult that = (BalanceResult) o;
      // A null field matches only a null field. Boxed values are compared with equals rather than
      // ==, because == on Long compares references.
      return (this.balance == that.balance())
           && ((this.deposit_balance == null) ? (that.deposit_balance() == null) : this.deposit_balance.equals(that.deposit_balance()))
           && ((this.withdrawable_balance == null) ? (that.withdrawable_balance() == null) : this.withdrawable_balance.equals(that.withdrawable_balance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit value into an int by XORing its two halves. For example, balance 2^32 + 5
    // gives 1 ^ (2^32 + 5) = 2^32 + 4, which truncates to 4.
    h ^= (int) ((balance >>> 32) ^ balance);
    h *= 1000003;
    h ^= (deposit_balance == null) ? 0 : deposit_balance.hashCode();
    h *= 1000003;
    h ^= (withdrawable_balance == null) ? 0 : withdrawable_balance.hashCode();
    return h;
  }

}
