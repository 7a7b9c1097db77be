/*
 * Stores the bonus_amount and joy ints of PreviousPeriodIncome and provides toString, equals and
 * hashCode based on both fields.
 */
package com.evlaza.model.bonus_pool.types;

abstract class $AutoValue_PreviousPeriodIncome extends PreviousPeriodIncome {

  private final int bonus_amount;

  private final int joy;

  $AutoValue_PreviousPeriodIncome(
      final int bonus_amount,
      final int joy) {
    this.bonus_amount = bonus_amount;
    this.joy = joy;
  }

  @Override
  public int bonus_amount() {
    return bonus_amount;
  }

  @Override
  public int joy() {
    return joy;
  }

  @Override
  public String toString() {
    return "PreviousPeriodIncome{"
        + "bonus_amount=" + bonus_amount + ", "
        + "joy=" + joy
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Any PreviousPeriodIncome with equal bonus_amount and joy compares equal, whatever its
    // concrete class.
    if (o instanceof PreviousPeriodIncome) {
      final PreviousPeriodIncome that = (PreviousPeriodIncome) o;
      return this.bonus_amount == that.bonus_amount()
          && this.joy == that.joy();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: with both fields 0, h becomes 1 times 1000003, then XOR 0, then times 1000003
    // again, then XOR 0, which is 1000003 squared wrapped to 32 bits.
    int h = 1;
    h *= 1000003;
    h ^= bonus_amount;
    h *= 1000003;
    h ^= joy;
    return h;
  }
}
