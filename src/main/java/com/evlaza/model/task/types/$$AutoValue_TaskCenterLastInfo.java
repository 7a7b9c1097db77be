/*
 * Immutable value holding a task-center snapshot: one required boolean and four nullable boxed
 * fields, set once in the constructor and read through the overridden accessors. equals, hashCode
 * and toString all work from the same five fields, so adding a field means updating all three
 * together with the constructor and the accessors.
 */
package com.evlaza.model.task.types;

import android.support.annotation.Nullable;

abstract class $$AutoValue_TaskCenterLastInfo extends TaskCenterLastInfo {

  private final boolean has_participated;
  /**
   * Boxed so that an absent value can be told apart from false; the accessor may return null.
   */
  private final Boolean has_received;
  private final Integer level;
  private final Integer reward_joy_amount;
  private final Integer season_id;

  $$AutoValue_TaskCenterLastInfo(
      boolean has_participated,
      @Nullable Boolean has_received,
      @Nullable Integer level,
      @Nullable Integer reward_joy_amount,
      @Nullable Integer season_id) {
    this.has_participated = has_participated;
    this.has_received = has_received;
    this.level = level;
    this.reward_joy_amount = reward_joy_amount;
    this.season_id = season_id;
  }

  @Override
  public boolean has_participated() {
    return has_participated;
  }

  @Nullable
  @Override
  public Boolean has_received() {
    return has_received;
  }

  @Nullable
  @Override
  public Integer level() {
    return level;
  }

  @Nullable
  @Override
  public Integer reward_joy_amount() {
    return reward_joy_amount;
  }

  @Nullable
  @Override
  public Integer season_id() {
    return season_id;
  }

  @Override
  public String toString() {
    return "TaskCenterLastInfo{"
         + "has_participated=" + has_participated + ", "
         + "has_received=" + has_received + ", "
         + "level=" + level + ", "
         + "reward_joy_amount=" + reward_joy_amount + ", "
         + "season_id=" + season_id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskCenterLastInfo) {
      TaskCenterLastInfo that = (TaskCenterLastInfo) o;
      // Compares against any TaskCenterLastInfo through its accessors, not only this class, and
      // each nullable field counts as equal when both sides are null or when equals holds.
      return (this.has_participated == that.has_participated())
           && (this.has_received == null ? that.has_received() == null : this.has_received.equals(that.has_received()))
           && (this.level == null ? that.level() == null : this.level.equals(that.level()))
           && (this.reward_joy_amount == null ? that.reward_joy_amount() == null : this.reward_joy_amount.equals(that.reward_joy_amount()))
           && (this.season_id == null ? that.season_id() == null : this.season_id.equals(that.season_id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field, with null giving 0; with
    // has_participated true the first two steps give 1000003 ^ 1231 = 1001100, and with false they
    // give 1001110.
    int h = 1;
    h *= 1000003;
    h ^= this.has_participated ? 1231 : 1237;
    h *= 1000003;
    h ^= (has_received == null) ? 0 : this.has_received.hashCode();
    h *= 1000003;
    h ^= (level == null) ? 0 : this.level.hashCode();
    h *= 1000003;
    h ^= (reward_joy_amount == null) ? 0 : this.reward_joy_amount.hashCode();
    h *= 1000003;
    h ^= (season_id == null) ? 0 : this.season_id.hashCode();
    return h;
  }

}
