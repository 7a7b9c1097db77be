/*
 * Settings for one socket connection: an OkHttp client, a timeout, a retry count and a scheduler,
 * filled in through a nested builder. The fields are package-private, so classes in this package
 * read them directly.
 */
package com.braletor.joy.ws;

import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

import io.reactivex.Scheduler;

import okhttp3.OkHttpClient;

public final class WebSocketConfig {

  OkHttpClient client;

  long timeout;

  int retryCount;

  Scheduler scheduler;

  private WebSocketConfig() {
  }

  public static final class WebSocketConfigBuilder {

    /**
     * build() returns this same object instead of a copy. Setters called after build() therefore
     * still change the returned config, and building twice yields one shared instance.
     */
    private WebSocketConfig config;

    public WebSocketConfigBuilder() {
      config = new WebSocketConfig();
    }

    public WebSocketConfigBuilder setClient(@Nullable OkHttpClient client) {
      config.client = client;
      return this;
    }

    /**
     * The range annotation is only a lint hint, and the setter stores any value exactly as given.
     */
    public WebSocketConfigBuilder setTimeout(@IntRange(from = 1, to = Integer.MAX_VALUE) long timeout) {
      config.timeout = timeout;
      return this;
    }

    public WebSocketConfigBuilder setRetryCount(@IntRange(from = 0, to = Integer.MAX_VALUE) int retryCount) {
      config.retryCount = retryCount;
      return this;
    }

    public WebSocketConfigBuilder setScheduler(@Nullable Scheduler scheduler) {
      config.scheduler = scheduler;
      return this;
    }

    public WebSocketConfig build() {
      return config;
    }

  }
}
