/*
 * Holds the three int fields of BonusPoolInfo and gives it value semantics. equals compares each
 * field through the accessors of any BonusPoolInfo, and hashCode mixes the same fields in the same
 * order, so equal values always hash equally.
 */
package com.evlaza.model.bonus_pool.types;

abstract class $AutoValue_BonusPoolInfo extends BonusPoolInfo {

  private final int bonus_pool;

  private final int bonus_pool_next;

  private final int present_joy_hourly;

  $AutoValue_BonusPoolInfo(
      final int bonus_pool,
      final int bonus_pool_next,
      final int present_joy_hourly) {
    this.bonus_pool = bonus_pool;
    this.bonus_pool_next = bonus_pool_next;
    this.present_joy_hourly = present_joy_hourly;
  }

  @Override
  public int bonus_pool() {
    return bonus_pool;
  }

  @Override
  public int bonus_pool_next() {
    return bonus_pool_next;
  }

  @Override
  public int present_joy_hourly() {
    return present_joy_hourly;
  }

  @Override
  public String toString() {
    return "BonusPoolInfo{"
        + "bonus_pool=" + bonus_pool + ", "
        + "bonus_pool_next=" + bonus_pool_next + ", "
        + "present_joy_hourly=" + present_joy_hourly
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the public abstract type, so any BonusPoolInfo implementation with the
    // same three numbers counts as equal.
    if (o instanceof BonusPoolInfo) {
      final BonusPoolInfo that = (BonusPoolInfo) o;
      return this.bonus_pool == that.bonus_pool()
          && this.bonus_pool_next == that.bonus_pool_next()
          && this.present_joy_hourly == that.present_joy_hourly();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Before each field is XOR-ed in, h is multiplied by 1000003, so field order matters: (1,2,3)
    // and (3,2,1) hash differently. Multiplication overflow wraps around as Java int arithmetic
    // defines.
    int h = 1;
    h *= 1000003;
    h ^= bonus_pool;
    h *= 1000003;
    h ^= bonus_pool_next;
    h *= 1000003;
    h ^= present_joy_hourly;
    return h;
  }
}
