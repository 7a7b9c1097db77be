/*
 * Immutable value behind FightResult holding a required result type and an optional winner uid,
 * with value-based equality, hashing and a readable toString.
 */
package com.evlaza.model.cash_fights.types;

import android.support.annotation.Nullable;

abstract class $$AutoValue_FightResult extends FightResult {

  private final String result_type;
  private final Long result_winner_uid;

  $$AutoValue_FightResult(
      String result_type,
      @Nullable Long result_winner_uid) {
    // A null result type is rejected at construction, so equals and hashCode can dereference it
    // without a check.
    if (result_type == null) {
      throw new NullPointerException("Null result_type");
    }
    this.result_type = result_type;
    this.result_winner_uid = result_winner_uid;
  }

  @Override
  public String result_type() {
    return result_type;
  }

  @Nullable
  @Override
  public Long result_winner_uid() {
    return result_winner_uid;
  }

  @Override
  public String toString() {
    return "FightResult{"
        + "result_type=" + result_type + ", "
        + "result_winner_uid=" + result_winner_uid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any FightResult, not just this class, compares equal when both fields match through its
    // accessors; two null winners count as equal.
    if (o instanceof FightResult) {
      FightResult that = (FightResult) o;
      return (this.result_type.equals(that.result_type()))
           && ((this.result_winner_uid == null) ? (that.result_winner_uid() == null) : this.result_winner_uid.equals(that.result_winner_uid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, a null winner
    // contributing 0.
    int h = 1;
    h *= 1000003;
    h ^= result_type.hashCode();
    h *= 1000003;
    h ^= (result_winner_uid == null) ? 0 : result_winner_uid.hashCode();
    return h;
  }

}
