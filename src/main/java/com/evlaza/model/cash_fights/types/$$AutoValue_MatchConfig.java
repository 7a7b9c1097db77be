/*
 * Immutable value behind MatchConfig: a required type string, an int entrance fee and three
 * optional Integer rewards, compared field by field.
 */
package com.evlaza.model.cash_fights.types;

import android.support.annotation.Nullable;

abstract class $$AutoValue_MatchConfig extends MatchConfig {

  private final String type;
  private final int entrance_fee;
  private final Integer reward_cash;
  private final Integer reward_joy;
  private final Integer win_joy;

  $$AutoValue_MatchConfig(
      String type,
      int entrance_fee,
      @Nullable Integer reward_cash,
      @Nullable Integer reward_joy,
      @Nullable Integer win_joy) {
    // Only type is checked for null; the three rewards may be null, and the fee, being an int,
    // cannot be.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.entrance_fee = entrance_fee;
    this.reward_cash = reward_cash;
    this.reward_joy = reward_joy;
    this.win_joy = win_joy;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public int entrance_fee() {
    return entrance_fee;
  }

  @Nullable
  @Override
  public Integer reward_cash() {
    return reward_cash;
  }

  @Nullable
  @Override
  public Integer reward_joy() {
    return reward_joy;
  }

  @Nullable
  @Override
  public Integer win_joy() {
    return win_joy;
  }

  @Override
  public String toString() {
    return "MatchConfig{"
        + "type=" + type + ", "
        + "entrance_fee=" + entrance_fee + ", "
        + "reward_cash=" + reward_cash + ", "
        + "reward_joy=" + reward_joy + ", "
        + "win_joy=" + win_joy
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any MatchConfig whose accessors give the same values, with a null
    // reward matching only null.
    if (o instanceof MatchConfig) {
      MatchConfig that = (MatchConfig) o;
      return (this.type.equals(that.type()))
           && (this.entrance_fee == that.entrance_fee())
           && ((this.reward_cash == null) ? (that.reward_cash() == null) : this.reward_cash.equals(that.reward_cash()))
           && ((this.reward_joy == null) ? (that.reward_joy() == null) : this.reward_joy.equals(that.reward_joy()))
           && ((this.win_joy == null) ? (that.win_joy() == null) : this.win_joy.equals(that.win_joy()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1 and for each field multiplies by 1000003 then XORs in that field's
    // hash, so field order matters; the fee goes in as its raw int and a null reward as 0.
    // Example: the first step gives 1 * 1000003 = 1000003, which is then XOR-ed with the type's
    // hash.
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= entrance_fee;
    h *= 1000003;
    h ^= (reward_cash == null) ? 0 : reward_cash.hashCode();
    h *= 1000003;
    h ^= (reward_joy == null) ? 0 : reward_joy.hashCode();
    h *= 1000003;
    h ^= (win_joy == null) ? 0 : win_joy.hashCode();
    return h;
  }

}
