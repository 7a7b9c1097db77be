/*
 * Describes the HTTP DNS reply as immutable value types nested three deep: the reply holds a port
 * and a nullable list of DnsResult entries, and each entry holds a nullable list of IPAddress
 * entries. Each type offers a typeAdapter factory for Gson, and parsing a reply descends through
 * these adapters, one per nesting level.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Reply of the HTTP DNS service: for each host its port, time to live and addresses.
 */
@AutoValue
public abstract class AliyunDNSResponse {
  public abstract int port();

  /**
   * May be null when the reply carries no entries, so callers must check before iterating.
   */
  @Nullable
  public abstract List<DnsResult> dns();

  public static TypeAdapter<AliyunDNSResponse> typeAdapter(Gson gson) {
    return new AutoValue_AliyunDNSResponse.GsonTypeAdapter(gson);
  }

  @AutoValue
  public abstract static class DnsResult {
    @Nullable
    public abstract String host();

    public abstract int ttl();

    public abstract int port();

    /**
     * Null when the entry lists no addresses.
     */
    @Nullable
    public abstract List<IPAddress> ips();

    public static TypeAdapter<DnsResult> typeAdapter(Gson gson) {
      return new AutoValue_AliyunDNSResponse_DnsResult.GsonTypeAdapter(gson);
    }
  }

  @AutoValue
  public abstract static class IPAddress {
    @Nullable
    public abstract String ip();

    public abstract int spdy();

    public static TypeAdapter<IPAddress> typeAdapter(Gson gson) {
      return new AutoValue_AliyunDNSResponse_IPAddress.GsonTypeAdapter(gson);
    }
  }
}
