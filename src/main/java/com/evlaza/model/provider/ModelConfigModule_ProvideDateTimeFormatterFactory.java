/*
 * Hands the formatter built by ModelConfigModule to Dagger. get and the static proxy both call
 * provideDateTimeFormatter and throw with the shown message if it returns null. This class keeps
 * no formatter of its own and calls the module again on every get.
 */
package com.evlaza.model.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.threeten.bp.format.DateTimeFormatter;

public final class ModelConfigModule_ProvideDateTimeFormatterFactory implements Factory<DateTimeFormatter> {
  private final ModelConfigModule module;

  public ModelConfigModule_ProvideDateTimeFormatterFactory(ModelConfigModule module) {

    this.module = module;
  }

  @Override
  public DateTimeFormatter get() {
    return Preconditions.checkNotNull(
        module.provideDateTimeFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModelConfigModule_ProvideDateTimeFormatterFactory create(ModelConfigModule module) {

    return new ModelConfigModule_ProvideDateTimeFormatterFactory(module);
  }

  public static DateTimeFormatter proxyProvideDateTimeFormatter(
      ModelConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDateTimeFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
