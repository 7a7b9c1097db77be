/*
 * Immutable value holding the single API base URL String, with its builder. setApiBaseUrl rejects
 * null and build() rejects a builder where it was never called, so getApiBaseUrl never returns
 * null. equals accepts any RetrofitConfigBase whose URL String is equal.
 */
package com.evlaza.common.di.module.config;

final class RetrofitConfig extends RetrofitConfigBase {
  private final String apiBaseUrl;

  private RetrofitConfig(String apiBaseUrl) {
    this.apiBaseUrl = apiBaseUrl;
  }

  @Override
  public String getApiBaseUrl() {
    return apiBaseUrl;
  }

  @Override
  public String toString() {
    return "RetrofitConfig{apiBaseUrl=" + apiBaseUrl + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RetrofitConfigBase) {
      RetrofitConfigBase that = (RetrofitConfigBase) o;
      // Plain String equality, so URLs that differ only by a trailing slash or by letter case
      // count as different.
      return apiBaseUrl.equals(that.getApiBaseUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= apiBaseUrl.hashCode();
    return h;
  }

  static final class RetrofitConfigBuilder extends RetrofitConfigBaseBuilder {
    private String apiBaseUrl;
    RetrofitConfigBuilder() {
    }
    @Override
    public RetrofitConfigBaseBuilder setApiBaseUrl(String apiBaseUrl) {
      if (apiBaseUrl == null) {
        throw new NullPointerException("Null apiBaseUrl");
      }
      this.apiBaseUrl = apiBaseUrl;
      return this;
    }
    @Override
    public RetrofitConfigBase build() {
      // With only one property, missing is either empty or " apiBaseUrl", which gives "Missing
      // required properties: apiBaseUrl".
      String missing = "";
      if (this.apiBaseUrl == null) {
        missing += " apiBaseUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new RetrofitConfig(
          this.apiBaseUrl);
    }
  }

}
