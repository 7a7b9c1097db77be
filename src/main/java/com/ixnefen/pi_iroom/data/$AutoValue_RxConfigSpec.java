/*
 * Holds five int settings (refresh, hb, hb_timeout, rx_timeout and rx_retry) in final
 * package-private fields. Accessors return them, and equals, hashCode and toString are built from
 * all five in the same order. Two RxConfigSpec objects are equal exactly when all five accessors
 * match, and the constructor range-checks no value.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_RxConfigSpec extends RxConfigSpec {

  final int refresh;

  final int hb;

  final int hb_timeout;

  final int rx_timeout;

  final int rx_retry;

  $AutoValue_RxConfigSpec(
      int refresh,
      int hb,
      int hb_timeout,
      int rx_timeout,
      int rx_retry) {
    this.refresh = refresh;
    this.hb = hb;
    this.hb_timeout = hb_timeout;
    this.rx_timeout = rx_timeout;
    this.rx_retry = rx_retry;
  }

  @Override
  public int refresh() {
    return refresh;
  }

  @Override
  public int hb() {
    return hb;
  }

  @Override
  public int hb_timeout() {
    return hb_timeout;
  }

  @Override
  public int rx_timeout() {
    return rx_timeout;
  }

  @Override
  public int rx_retry() {
    return rx_retry;
  }

  @Override
  public String toString() {
    return "RxConfigSpec{"
        + "refresh=" + refresh + ", "
        + "hb=" + hb + ", "
        + "hb_timeout=" + hb_timeout + ", "
        + "rx_timeout=" + rx_timeout + ", "
        + "rx_retry=" + rx_retry
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RxConfigSpec) {
      RxConfigSpec that = (RxConfigSpec) o;
      return (this.refresh == that.refresh())
           && (this.hb == that.hb())
           && (this.hb_timeout == that.hb_timeout())
           && (this.rx_timeout == that.rx_timeout())
           && (this.rx_retry == that.rx_retry());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme over the five ints in declaration order.
    // For example, all zeros give 1000003 raised to the fifth power in wrapping int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= this.refresh;
    h *= 1000003;
    h ^= this.hb;
    h *= 1000003;
    h ^= this.hb_timeout;
    h *= 1000003;
    h ^= this.rx_timeout;
    h *= 1000003;
    h ^= this.rx_retry;
    return h;
  }

}
