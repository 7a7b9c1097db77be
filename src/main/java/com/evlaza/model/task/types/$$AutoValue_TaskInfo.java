/*
 * Immutable task definition with three required strings, a cumulative flag, two required integer
 * lists and an int id. The constructor rejects null for every reference field in declaration
 * order, so the first null argument decides which message the NullPointerException carries;
 * equals, hashCode and toString then use all seven fields without null guards.
 */
package com.evlaza.model.task.types;

import java.util.List;

abstract class $$AutoValue_TaskInfo extends TaskInfo {

  private final String name_tpl;
  private final String name_hi_tpl;
  private final String to_url;
  private final boolean cumulative;
  /**
   * The list is stored as given, with no copy, so later changes by whoever holds it show through
   * target_values() and alter equals and hashCode.
   */
  private final List<Integer> target_values;
  private final List<Integer> reward_joy_amounts;
  private final int id;

  $$AutoValue_TaskInfo(
      String name_tpl,
      String name_hi_tpl,
      String to_url,
      boolean cumulative,
      List<Integer> target_values,
      List<Integer> reward_joy_amounts,
      int id) {
    if (name_tpl == null) {
      throw new NullPointerException("Null name_tpl");
    }
    this.name_tpl = name_tpl;
    if (name_hi_tpl == null) {
      throw new NullPointerException("Null name_hi_tpl");
    }
    this.name_hi_tpl = name_hi_tpl;
    if (to_url == null) {
      throw new NullPointerException("Null to_url");
    }
    this.to_url = to_url;
    this.cumulative = cumulative;
    if (target_values == null) {
      throw new NullPointerException("Null target_values");
    }
    this.target_values = target_values;
    if (reward_joy_amounts == null) {
      throw new NullPointerException("Null reward_joy_amounts");
    }
    this.reward_joy_amounts = reward_joy_amounts;
    this.id = id;
  }

  @Override
  public String name_tpl() {
    return name_tpl;
  }

  @Override
  public String name_hi_tpl() {
    return name_hi_tpl;
  }

  @Override
  public String to_url() {
    return to_url;
  }

  @Override
  public boolean cumulative() {
    return cumulative;
  }

  @Override
  public List<Integer> target_values() {
    return target_values;
  }

  @Override
  public List<Integer> reward_joy_amounts() {
    return reward_joy_amounts;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String toString() {
    return "TaskInfo{"
         + "name_tpl=" + name_tpl + ", "
         + "name_hi_tpl=" + name_hi_tpl + ", "
         + "to_url=" + to_url + ", "
         + "cumulative=" + cumulative + ", "
         + "target_values=" + target_values + ", "
         + "reward_joy_amounts=" + reward_joy_amounts + ", "
         + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskInfo) {
      TaskInfo that = (TaskInfo) o;
      // Lists compare with List.equals, so order matters: target_values [1, 2] and [2, 1] make two
      // otherwise equal TaskInfo values unequal.
      return (this.name_tpl.equals(that.name_tpl()))
           && (this.name_hi_tpl.equals(that.name_hi_tpl()))
           && (this.to_url.equals(that.to_url()))
           && (this.cumulative == that.cumulative())
           && (this.target_values.equals(that.target_values()))
           && (this.reward_joy_amounts.equals(that.reward_joy_amounts()))
           && (this.id == that.id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.name_tpl.hashCode();
    h *= 1000003;
    h ^= this.name_hi_tpl.hashCode();
    h *= 1000003;
    h ^= this.to_url.hashCode();
    h *= 1000003;
    // Booleans map to 1231 or 1237, the same values Boolean.hashCode uses.
    h ^= this.cumulative ? 1231 : 1237;
    h *= 1000003;
    h ^= this.target_values.hashCode();
    h *= 1000003;
    h ^= this.reward_joy_amounts.hashCode();
    h *= 1000003;
    // The int id is XORed in directly; for id 7 the last step makes h equal to (previous h *
    // 1000003) ^ 7, with the multiply overflowing freely in int arithmetic.
    h ^= this.id;
    return h;
  }

}
