/*
 * Immutable record of one joy champion match: ids, period, game, uid, joy stake, float score, rank
 * and reward. period and game_id are required strings. Every other field is a primitive, so the
 * null checks apply only to those two. equals and hashCode compare and mix all nine fields.
 */
package com.evlaza.model.championship.types;

abstract class $$AutoValue_JoyChampionResult extends JoyChampionResult {
  private final int id;
  private final String period;
  private final String game_id;
  private final long uid;
  private final int joy_amount;
  private final float game_score;
  private final int rank;
  private final int reward_joy_amount;
  /**
   * has_reward is an int, not a boolean, and is compared and hashed as a plain number.
   */
  private final int has_reward;

  $$AutoValue_JoyChampionResult(
      int id,
      String period,
      String game_id,
      long uid,
      int joy_amount,
      float game_score,
      int rank,
      int reward_joy_amount,
      int has_reward) {
    this.id = id;
    // The checks run in parameter order, so a reply missing both strings reports Null period
    // first.
    if (period == null) {
      throw new NullPointerException("Null period");
    }
    this.period = period;
    if (game_id == null) {
      throw new NullPointerException("Null game_id");
    }
    this.game_id = game_id;
    this.uid = uid;
    this.joy_amount = joy_amount;
    this.game_score = game_score;
    this.rank = rank;
    this.reward_joy_amount = reward_joy_amount;
    this.has_reward = has_reward;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String period() {
    return period;
  }

  @Override
  public String game_id() {
    return game_id;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public int joy_amount() {
    return joy_amount;
  }

  @Override
  public float game_score() {
    return game_score;
  }

  @Override
  public int rank() {
    return rank;
  }

  @Override
  public int reward_joy_amount() {
    return reward_joy_amount;
  }

  @Override
  public int has_reward() {
    return has_reward;
  }

  @Override
  public String toString() {
    return "JoyChampionResult{"
        + "id=" + id
        + ", period=" + period
        + ", game_id=" + game_id
        + ", uid=" + uid
        + ", joy_amount=" + joy_amount
        + ", game_score=" + game_score
        + ", rank=" + rank
        + ", reward_joy_amount=" + reward_joy_amount
        + ", has_reward=" + has_reward
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JoyChampionResult) {
      JoyChampionResult that = (JoyChampionResult) o;
      // game_score is compared by its bit pattern, as Float.equals does: NaN matches NaN, while
      // 0.0f and -0.0f differ. This keeps equals in line with hashCode, which hashes the same
      // bits.
      return (this.id == that.id())
          && (this.period.equals(that.period()))
          && (this.game_id.equals(that.game_id()))
          && (this.uid == that.uid())
          && (this.joy_amount == that.joy_amount())
          && (Float.floatToIntBits(this.game_score) == Float.floatToIntBits(that.game_score()))
          && (this.rank == that.rank())
          && (this.reward_joy_amount == that.reward_joy_amount())
          && (this.has_reward == that.has_reward());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id;
    h *= 1000003;
    h ^= period.hashCode();
    h *= 1000003;
    h ^= game_id.hashCode();
    h *= 1000003;
    // uid is a long, so it is folded to an int by XOR-ing its high and low halves; id is already
    // an int and goes in as is.
    h ^= (int) ((uid >>> 32) ^ uid);
    h *= 1000003;
    h ^= joy_amount;
    h *= 1000003;
    // Because equals and hashCode both use floatToIntBits, two results that are equal always share
    // a hash, even when their scores are NaN.
    h ^= Float.floatToIntBits(game_score);
    h *= 1000003;
    h ^= rank;
    h *= 1000003;
    h ^= reward_joy_amount;
    h *= 1000003;
    h ^= has_reward;
    return h;
  }
}
