/*
 * Dagger factory that gives the graph its Context from AppContextModule, throwing
 * NullPointerException if the module returns null.
 */
package com.braletor.joy.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppContextModule.provideContext.
 */
public final class AppContextFactory implements Factory<Context> {
  private final AppContextModule module;

  public AppContextFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppContextFactory create(AppContextModule module) {
    return new AppContextFactory(module);
  }
}
