/*
 * Immutable value wrapping one non-null IMEI string; equality, hashing and the printed form all
 * come from that string alone.
 */
package com.braletor.joy.controller.web_view.types;

abstract class ImeiInfoValue extends ImeiInfo {
  ImeiInfoValue(String imei) {
    super();
    // Null is rejected up front, so equals and hashCode can call methods on the field without
    // checking it.
    if (imei == null) {
      throw new NullPointerException("Null imei");
    }
    this.imei = imei;
  }

  private final String imei;

  @Override
  public String imei() {
    return imei;
  }

  @Override
  public String toString() {
    return "ImeiInfo{"
        + "imei=" + imei
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImeiInfo) {
      ImeiInfo that = (ImeiInfo) o;
      return (this.imei.equals(that.imei()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For an IMEI whose hashCode is 97, h becomes 1000003 XOR 97, which is 999970.
    h ^= this.imei.hashCode();
    return h;
  }

}
