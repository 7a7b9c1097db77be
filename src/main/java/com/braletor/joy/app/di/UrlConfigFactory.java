/*
 * Dagger factory that returns the Retrofit settings from AppModule.provideRetrofitConfig, throwing
 * NullPointerException on a null result.
 */
package com.braletor.joy.app.di;

import com.evlaza.common.di.module.config.RetrofitConfigBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.provideRetrofitConfig.
 */
public final class UrlConfigFactory implements Factory<RetrofitConfigBase> {
  private final AppModule module;

  public UrlConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RetrofitConfigBase get() {
    return Preconditions.checkNotNull(module.provideRetrofitConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UrlConfigFactory create(AppModule module) {
    return new UrlConfigFactory(module);
  }
}
