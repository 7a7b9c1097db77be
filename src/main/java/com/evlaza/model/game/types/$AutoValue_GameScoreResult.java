/*
 * Stores a score result of six values, of which only unit must be non-null, and gives it value
 * semantics. The constructor checks unit before storing it. Because of that, equals and hashCode
 * call unit's methods without a null test, while the five boxed fields are compared and hashed
 * with null checks. The accessors return the stored references unchanged.
 */
package com.evlaza.model.game.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_GameScoreResult extends GameScoreResult {

  private final Float best_score;
  private final String unit;
  private final Float score;
  private final Long training_record_id;
  private final Integer reward_joy_amount;
  private final Integer ad_reward_joy_amount;

  $AutoValue_GameScoreResult(
      @Nullable Float best_score,
      String unit,
      @Nullable Float score,
      @Nullable Long training_record_id,
      @Nullable Integer reward_joy_amount,
      @Nullable Integer ad_reward_joy_amount) {
    this.best_score = best_score;
    // A null unit makes construction fail with NullPointerException("Null unit"). This also
    // happens when the Gson adapter reads JSON with no unit key, because that adapter passes the
    // null through.
    if (unit == null) {
      throw new NullPointerException("Null unit");
    }
    this.unit = unit;
    this.score = score;
    this.training_record_id = training_record_id;
    this.reward_joy_amount = reward_joy_amount;
    this.ad_reward_joy_amount = ad_reward_joy_amount;
  }

  @Nullable
  @Override
  public Float best_score() {
    return best_score;
  }

  @Override
  public String unit() {
    return unit;
  }

  @Nullable
  @Override
  public Float score() {
    return score;
  }

  @Nullable
  @Override
  public Long training_record_id() {
    return training_record_id;
  }

  @Nullable
  @Override
  public Integer reward_joy_amount() {
    return reward_joy_amount;
  }

  @Nullable
  @Override
  public Integer ad_reward_joy_amount() {
    return ad_reward_joy_amount;
  }

  @Override
  public String toString() {
    return "GameScoreResult{"
        + "best_score=" + best_score
        + ", unit=" + unit
        + ", score=" + score
        + ", training_record_id=" + training_record_id
        + ", reward_joy_amount=" + reward_joy_amount
        + ", ad_reward_joy_amount=" + ad_reward_joy_amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GameScoreResult) {
      GameScoreResult that = (GameScoreResult) o;
      // Float fields use Float.equals, which treats NaN as equal to NaN and tells 0.0f apart from
      // -0.0f, unlike ==. The other side is read through its accessors, so any GameScoreResult
      // implementation can match.
      return ((this.best_score == null) ? (that.best_score() == null) : this.best_score.equals(that.best_score()))
          && (this.unit.equals(that.unit()))
          && ((this.score == null) ? (that.score() == null) : this.score.equals(that.score()))
          && ((this.training_record_id == null) ? (that.training_record_id() == null) : this.training_record_id.equals(that.training_record_id()))
          && ((this.reward_joy_amount == null) ? (that.reward_joy_amount() == null) : this.reward_joy_amount.equals(that.reward_joy_amount()))
          && ((this.ad_reward_joy_amount == null) ? (that.ad_reward_joy_amount() == null) : this.ad_reward_joy_amount.equals(that.ad_reward_joy_amount()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order as h = (h * 1000003) ^ fieldHash, with null fields
    // contributing 0. unit is hashed directly because the constructor rules out null.
    int h = 1;
    h *= 1000003;
    h ^= (best_score == null) ? 0 : this.best_score.hashCode();
    h *= 1000003;
    h ^= this.unit.hashCode();
    h *= 1000003;
    h ^= (score == null) ? 0 : this.score.hashCode();
    h *= 1000003;
    h ^= (training_record_id == null) ? 0 : this.training_record_id.hashCode();
    h *= 1000003;
    h ^= (reward_joy_amount == null) ? 0 : this.reward_joy_amount.hashCode();
    h *= 1000003;
    h ^= (ad_reward_joy_amount == null) ? 0 : this.ad_reward_joy_amount.hashCode();
    return h;
  }

}
