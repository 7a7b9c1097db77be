/*
 * Connects Dagger to provideDatabaseHelper. get pulls a Context from contextProvider and passes it
 * on, while the static proxy takes the Context directly. Both throw with the given message if the
 * module returns null. The factory stores only its module and provider and calls them again on
 * every get.
 */
package com.evlaza.model.provider;

import android.content.Context;

import com.evlaza.model.db.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelDatabaseModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final ModelDatabaseModule module;

  private final Provider<Context> contextProvider;

  public ModelDatabaseModule_ProvideDatabaseHelperFactory(
      ModelDatabaseModule module, Provider<Context> contextProvider) {

    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // The Context is resolved first, then the module builds a new Room database; any reuse comes
    // from the scoping around this factory.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModelDatabaseModule_ProvideDatabaseHelperFactory create(
      ModelDatabaseModule module, Provider<Context> contextProvider) {

    return new ModelDatabaseModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }

  public static DatabaseHelper proxyProvideDatabaseHelper(
      ModelDatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDatabaseHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
