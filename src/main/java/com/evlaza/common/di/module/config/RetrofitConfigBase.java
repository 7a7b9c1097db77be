/*
 * Abstract contract for the API base URL value. builder() returns a fresh RetrofitConfigBuilder,
 * and build() produces a RetrofitConfig once setApiBaseUrl has been called.
 */
package com.evlaza.common.di.module.config;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RetrofitConfigBase {
  public abstract String getApiBaseUrl();
  public static RetrofitConfigBaseBuilder builder() {
    return new RetrofitConfig.RetrofitConfigBuilder();
  }
  @AutoValue.Builder
  public abstract static class RetrofitConfigBaseBuilder {
    public abstract RetrofitConfigBaseBuilder setApiBaseUrl(String apiBaseUrl);
    public abstract RetrofitConfigBase build();
  }
}
