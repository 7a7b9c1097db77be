/*
 * Immutable value holder for a login reward made of four ints (day, continuous count, joy reward,
 * chip amount), with equals, hashCode and toString over all four.
 */
package com.evlaza.model.joy.types;

// AutoValue: LoginReward
abstract class $AutoValue_LoginReward extends LoginReward {

  private final int day;

  private final int continuous_count;

  private final int joy_reward;

  private final int chip_amount;

  $AutoValue_LoginReward(
      int day,
      int continuous_count,
      int joy_reward,
      int chip_amount) {
    this.day = day;
    this.continuous_count = continuous_count;
    this.joy_reward = joy_reward;
    this.chip_amount = chip_amount;
  }

  @Override
  public int day() {
    return day;
  }

  @Override
  public int continuous_count() {
    return continuous_count;
  }

  @Override
  public int joy_reward() {
    return joy_reward;
  }

  @Override
  public int chip_amount() {
    return chip_amount;
  }

  @Override
  public String toString() {
    // The text form lists fields in declaration order, e.g. LoginReward{day=1, continuous_count=1,
    // joy_reward=10, chip_amount=0}.
    return "LoginReward{"
        + "day=" + day + ", "
        + "continuous_count=" + continuous_count + ", "
        + "joy_reward=" + joy_reward + ", "
        + "chip_amount=" + chip_amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LoginReward subtype matches when all four accessors return the same ints.
    if (o instanceof LoginReward) {
      LoginReward that = (LoginReward) o;
      return (this.day == that.day())
          && (this.continuous_count == that.continuous_count())
          && (this.joy_reward == that.joy_reward())
          && (this.chip_amount == that.chip_amount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Running hash: start at 1000003, XOR in a field, multiply by 1000003 and repeat. Overflow
    // wraps silently, which only scrambles the bits.
    int h = 1000003;
    h ^= day;
    h *= 1000003;
    h ^= continuous_count;
    h *= 1000003;
    h ^= joy_reward;
    h *= 1000003;
    h ^= chip_amount;
    return h;
  }

}
