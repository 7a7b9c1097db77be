/*
 * Immutable address entry holding an optional ip string and an int spdy, compared and hashed on
 * both fields.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_AliyunDNSResponse_IPAddress extends AliyunDNSResponse.IPAddress {

  private final String ip;

  private final int spdy;

  $AutoValue_AliyunDNSResponse_IPAddress(
      @Nullable String ip,
      int spdy) {
    this.ip = ip;
    this.spdy = spdy;
  }

  @Nullable
  @Override
  public String ip() {
    return ip;
  }

  @Override
  public int spdy() {
    return spdy;
  }

  @Override
  public String toString() {
    return "IPAddress{"
        + "ip=" + ip + ", "
        + "spdy=" + spdy
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AliyunDNSResponse.IPAddress) {
      AliyunDNSResponse.IPAddress that = (AliyunDNSResponse.IPAddress) o;
      // ip may be null, so a null ip equals only a null ip; spdy is compared by value.
      return ((this.ip == null) ? (that.ip() == null) : this.ip.equals(that.ip()))
          && (this.spdy == that.spdy());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, so even with ip null and spdy 0 the result is 1000003 squared,
    // overflowed to int, rather than 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (ip == null) ? 0 : ip.hashCode();
    h$ *= 1000003;
    h$ ^= spdy;
    return h$;
  }

}
