/*
 * Holds an ip with its port and ttl as immutable fields, with value-based equals and hashCode over
 * all three.
 */
package com.ixnefen.pi_iroom.data;

/**
 * Holds a required ip with its port and ttl. Equality compares all three.
 */
final class AutoValue_DomainInfo extends DomainInfo {

  private final String ip;

  private final int port;

  private final int ttl;

  AutoValue_DomainInfo(
      String ip,
      int port,
      int ttl) {
    // Rejects a null ip at construction, so equals and hashCode can call methods on ip without
    // checks.
    if (ip == null) {
      throw new NullPointerException("Null ip");
    }
    this.ip = ip;
    this.port = port;
    this.ttl = ttl;
  }

  @Override
  public String ip() {
    return ip;
  }

  @Override
  public int port() {
    return port;
  }

  @Override
  public int ttl() {
    return ttl;
  }

  @Override
  public String toString() {
    return "DomainInfo{"
        + "ip=" + ip + ", "
        + "port=" + port + ", "
        + "ttl=" + ttl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DomainInfo, not only this class, by comparing through the accessors; a null
    // that.ip() compares as unequal.
    if (o instanceof DomainInfo) {
      DomainInfo that = (DomainInfo) o;
      return (this.ip.equals(that.ip()))
          && (this.port == that.port())
          && (this.ttl == that.ttl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in order as ((1*1000003 ^ ip.hashCode())*1000003 ^ port)*1000003 ^ ttl with
    // int overflow wrapping, so equal values always give equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= ip.hashCode();
    h$ *= 1000003;
    h$ ^= port;
    h$ *= 1000003;
    h$ ^= ttl;
    return h$;
  }

}
