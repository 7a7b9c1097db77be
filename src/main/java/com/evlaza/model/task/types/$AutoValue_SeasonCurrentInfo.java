/*
 * Immutable record of a long id, a required period string, a long seconds_left count and a
 * required list of SeasonBonusPool values. The constructor rejects null for period and bonus_pool,
 * so equals, hashCode and toString read all four fields without further checks.
 */
package com.evlaza.model.task.types;

import java.util.List;

abstract class $AutoValue_SeasonCurrentInfo extends SeasonCurrentInfo {

  private final long id;
  private final String period;
  private final long seconds_left;
  /**
   * Kept as the caller's list without copying, so its equality and hash follow List.equals and
   * List.hashCode over the contained SeasonBonusPool values, in order.
   */
  private final List<SeasonBonusPool> bonus_pool;

  $AutoValue_SeasonCurrentInfo(
      long id,
      String period,
      long seconds_left,
      List<SeasonBonusPool> bonus_pool) {
    this.id = id;
    if (period == null) {
      throw new NullPointerException("Null period");
    }
    this.period = period;
    this.seconds_left = seconds_left;
    if (bonus_pool == null) {
      throw new NullPointerException("Null bonus_pool");
    }
    this.bonus_pool = bonus_pool;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public String period() {
    return period;
  }

  @Override
  public long seconds_left() {
    return seconds_left;
  }

  @Override
  public List<SeasonBonusPool> bonus_pool() {
    return bonus_pool;
  }

  @Override
  public String toString() {
    return "SeasonCurrentInfo{"
         + "id=" + id + ", "
         + "period=" + period + ", "
         + "seconds_left=" + seconds_left + ", "
         + "bonus_pool=" + bonus_pool
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SeasonCurrentInfo) {
      SeasonCurrentInfo that = (SeasonCurrentInfo) o;
      // Two values holding the same pools in a different order are unequal.
      return (this.id == that.id())
           && (this.period.equals(that.period()))
           && (this.seconds_left == that.seconds_left())
           && (this.bonus_pool.equals(that.bonus_pool()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= this.period.hashCode();
    h *= 1000003;
    // seconds_left folds like a long id: a value of 90 has no high bits and contributes 90.
    h ^= (int) ((seconds_left >>> 32) ^ seconds_left);
    h *= 1000003;
    h ^= this.bonus_pool.hashCode();
    return h;
  }

}
