/*
 * Dagger factory that builds the OkHttp settings by passing the Context from its provider to
 * AppModule.provideOkHttpConfig.
 */
package com.braletor.joy.app.di;

import android.content.Context;

import com.evlaza.common.di.module.config.OkHttpConfigBase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.provideOkHttpConfig.
 */
public final class AppConfigFactory implements Factory<OkHttpConfigBase> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppConfigFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpConfigBase get() {
    // provideOkHttpConfig casts the context's application to App, so the graph's Context must
    // belong to App. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOkHttpConfig(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppConfigFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppConfigFactory(module, contextProvider);
  }
}
