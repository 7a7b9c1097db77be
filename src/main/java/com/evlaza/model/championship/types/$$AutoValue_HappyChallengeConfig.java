/*
 * Immutable pair of entrance fee and top reward with value equality. equals accepts any
 * HappyChallengeConfig and compares both ints through its accessors, and hashCode feeds in the
 * same two fields.
 */
package com.evlaza.model.championship.types;

abstract class $$AutoValue_HappyChallengeConfig extends HappyChallengeConfig {
  private final int entrance_fee;
  private final int top_reward;

  $$AutoValue_HappyChallengeConfig(
      int entrance_fee,
      int top_reward) {
    this.entrance_fee = entrance_fee;
    this.top_reward = top_reward;
  }

  @Override
  public int entrance_fee() {
    return entrance_fee;
  }

  @Override
  public int top_reward() {
    return top_reward;
  }

  @Override
  public String toString() {
    return "HappyChallengeConfig{"
        + "entrance_fee=" + entrance_fee
        + ", top_reward=" + top_reward
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HappyChallengeConfig) {
      HappyChallengeConfig that = (HappyChallengeConfig) o;
      return (this.entrance_fee == that.entrance_fee())
          && (this.top_reward == that.top_reward());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying the running value by 1000003 and XOR-ing the field in.
    // Field order therefore changes the hash, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= entrance_fee;
    h *= 1000003;
    h ^= top_reward;
    return h;
  }
}
