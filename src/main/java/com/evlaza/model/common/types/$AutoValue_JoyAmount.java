/*
 * Immutable wrapper around a single int joy_amount, whose equality and hash depend only on that
 * number.
 */
package com.evlaza.model.common.types;

abstract class $AutoValue_JoyAmount extends JoyAmount {

  private final int joy_amount;

  $AutoValue_JoyAmount(
      int joy_amount) {
    this.joy_amount = joy_amount;
  }

  @Override
  public int joy_amount() {
    return joy_amount;
  }

  @Override
  public String toString() {
    return "JoyAmount{"
        + "joy_amount=" + joy_amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JoyAmount) {
      JoyAmount that = (JoyAmount) o;
      return (this.joy_amount == that.joy_amount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With joy_amount 5, the hash is (1 * 1000003) ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= this.joy_amount;
    return h;
  }

}
