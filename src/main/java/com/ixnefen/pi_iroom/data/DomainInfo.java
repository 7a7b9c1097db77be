package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;

/**
 * One resolved host: its address, port and how many seconds the answer may be cached.
 */
@AutoValue
public abstract class DomainInfo {
  public abstract String ip();

  public abstract int port();

  public abstract int ttl();

  public static DomainInfo create(String ip, int port, int ttl) {
    return new AutoValue_DomainInfo(ip, port, ttl);
  }
}
