/*
 * Immutable record of four int values; every field is primitive, so the constructor needs no null
 * checks, and equals, hashCode and toString cover all four.
 */
package com.evlaza.model.task.types;

abstract class $AutoValue_SeasonBonusPool extends SeasonBonusPool {

  private final int level;
  private final int joy_amount;
  private final int finish_user_count;
  /**
   * Stored as passed in; the constructor does not relate it to joy_amount or finish_user_count, so
   * any consistency between them is left to the caller.
   */
  private final int expect_per_user_joy_amount;

  $AutoValue_SeasonBonusPool(
      int level,
      int joy_amount,
      int finish_user_count,
      int expect_per_user_joy_amount) {
    this.level = level;
    this.joy_amount = joy_amount;
    this.finish_user_count = finish_user_count;
    this.expect_per_user_joy_amount = expect_per_user_joy_amount;
  }

  @Override
  public int level() {
    return level;
  }

  @Override
  public int joy_amount() {
    return joy_amount;
  }

  @Override
  public int finish_user_count() {
    return finish_user_count;
  }

  @Override
  public int expect_per_user_joy_amount() {
    return expect_per_user_joy_amount;
  }

  @Override
  public String toString() {
    return "SeasonBonusPool{"
         + "level=" + level + ", "
         + "joy_amount=" + joy_amount + ", "
         + "finish_user_count=" + finish_user_count + ", "
         + "expect_per_user_joy_amount=" + expect_per_user_joy_amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SeasonBonusPool) {
      SeasonBonusPool that = (SeasonBonusPool) o;
      // All four fields must match by ==, and the comparison works against any SeasonBonusPool
      // through its accessors.
      return (this.level == that.level())
           && (this.joy_amount == that.joy_amount())
           && (this.finish_user_count == that.finish_user_count())
           && (this.expect_per_user_joy_amount == that.expect_per_user_joy_amount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For level 1 and the other fields 0, the first XOR gives 1000003 ^ 1 = 1000002; each later
    // step multiplies by 1000003 with int overflow and XORs in 0, which leaves just the product.
    int h = 1;
    h *= 1000003;
    h ^= this.level;
    h *= 1000003;
    h ^= this.joy_amount;
    h *= 1000003;
    h ^= this.finish_user_count;
    h *= 1000003;
    h ^= this.expect_per_user_joy_amount;
    return h;
  }

}
