/*
 * Abstract contract for the HTTP client settings: seven required getters and a builder whose
 * build() yields an OkHttpConfig.
 */
package com.evlaza.common.di.module.config;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class OkHttpConfigBase {
  public abstract boolean getShowLog();
  public abstract String getBasicAuthClientId();
  public abstract String getBasicAuthClientPass();
  public abstract String getDeviceId();
  public abstract String getUserAgent();
  public abstract boolean getPinCert();
  public abstract String getVersion();
  /**
   * Returns a fresh builder with nothing set. All seven setters, the two boolean ones included,
   * must be called before build(), or it throws IllegalStateException.
   */
  public static OkHttpConfigBaseBuilder builder() {
    return new OkHttpConfig.OkHttpConfigBuilder();
  }
  @AutoValue.Builder
  public abstract static class OkHttpConfigBaseBuilder {
    /**
     * Takes a primitive boolean, so unlike the String setters it cannot receive null.
     */
    public abstract OkHttpConfigBaseBuilder setShowLog(boolean showLog);
    public abstract OkHttpConfigBaseBuilder setBasicAuthClientId(String basicAuthClientId);
    public abstract OkHttpConfigBaseBuilder setBasicAuthClientPass(String basicAuthClientPass);
    public abstract OkHttpConfigBaseBuilder setDeviceId(String deviceId);
    public abstract OkHttpConfigBaseBuilder setUserAgent(String userAgent);
    public abstract OkHttpConfigBaseBuilder setPinCert(boolean pinCert);
    public abstract OkHttpConfigBaseBuilder setVersion(String version);
    public abstract OkHttpConfigBase build();
  }

}
