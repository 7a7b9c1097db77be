/*
 * Dagger factory that builds the singleton Gson settings: it takes a DateTimeFormatter from its
 * provider and passes it to AppModule.provideGsonConfig.
 */
package com.braletor.joy.app.di;

import com.evlaza.common.di.module.config.GsonConfigBase;

import javax.inject.Provider;

import org.threeten.bp.format.DateTimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for AppModule.provideGsonConfig.
 */
public final class ApiClientFactory implements Factory<GsonConfigBase> {
  private final AppModule module;
  private final Provider<DateTimeFormatter> dateTimeFormatterProvider;

  public ApiClientFactory(AppModule module, Provider<DateTimeFormatter> dateTimeFormatterProvider) {
    this.module = module;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
  }

  @Override
  public GsonConfigBase get() {
    // The provider is queried on every get(). A null result throws NullPointerException with the
    // message below, because the method is not marked @Nullable.
    return Preconditions.checkNotNull(module.provideGsonConfig(dateTimeFormatterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiClientFactory create(AppModule module, Provider<DateTimeFormatter> dateTimeFormatterProvider) {
    return new ApiClientFactory(module, dateTimeFormatterProvider);
  }
}
