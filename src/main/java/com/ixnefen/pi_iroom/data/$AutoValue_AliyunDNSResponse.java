/*
 * Immutable pair of an int port and a dns list of DnsResult entries that may be null, with equals,
 * hashCode and toString based on both field values.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_AliyunDNSResponse extends AliyunDNSResponse {

  private final int port;

  private final List<AliyunDNSResponse.DnsResult> dns;

  $AutoValue_AliyunDNSResponse(
      int port,
      @Nullable List<AliyunDNSResponse.DnsResult> dns) {
    this.port = port;
    this.dns = dns;
  }

  @Override
  public int port() {
    return port;
  }

  @Nullable
  @Override
  public List<AliyunDNSResponse.DnsResult> dns() {
    return dns;
  }

  @Override
  public String toString() {
    return "AliyunDNSResponse{"
        + "port=" + port + ", "
        + "dns=" + dns
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AliyunDNSResponse) {
      AliyunDNSResponse that = (AliyunDNSResponse) o;
      // A null dns list equals only another null list; otherwise List.equals compares the entries
      // one by one in order.
      return (this.port == that.port())
          && ((this.dns == null) ? (that.dns() == null) : this.dns.equals(that.dns()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= port;
    h$ *= 1000003;
    // A null list contributes 0 after the multiply, which matches the null case in equals.
    h$ ^= (dns == null) ? 0 : dns.hashCode();
    return h$;
  }

}
