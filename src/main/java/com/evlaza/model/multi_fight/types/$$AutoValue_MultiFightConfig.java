package com.evlaza.model.multi_fight.types;

/**
 * Holds a fight entry: a type plus three int amounts. Only type can be null, and it is rejected.
 */
abstract class $$AutoValue_MultiFightConfig extends MultiFightConfig {

  private final String type;

  private final int entrance_fee;

  private final int win_reward;

  private final int reward_joy;

  $$AutoValue_MultiFightConfig(
      String type,
      int entrance_fee,
      int win_reward,
      int reward_joy) {
    // equals() and hashCode() call methods on type without checking, so it must be non-null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.entrance_fee = entrance_fee;
    this.win_reward = win_reward;
    this.reward_joy = reward_joy;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public int entrance_fee() {
    return entrance_fee;
  }

  @Override
  public int win_reward() {
    return win_reward;
  }

  @Override
  public int reward_joy() {
    return reward_joy;
  }

  @Override
  public String toString() {
    return "MultiFightConfig{"
        + "type=" + type + ", "
        + "entrance_fee=" + entrance_fee + ", "
        + "win_reward=" + win_reward + ", "
        + "reward_joy=" + reward_joy
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MultiFightConfig) {
      MultiFightConfig that = (MultiFightConfig) o;
      // Any MultiFightConfig with equal fields is equal, including other subclasses.
      return (this.type.equals(that.type()))
           && (this.entrance_fee == that.entrance_fee())
           && (this.win_reward == that.win_reward())
           && (this.reward_joy == that.reward_joy());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and then XOR. Overflow wraps.
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= entrance_fee;
    h *= 1000003;
    h ^= win_reward;
    h *= 1000003;
    h ^= reward_joy;
    return h;
  }

}
