/*
 * Supplies GameDao to Dagger. get asks helperProvider for the DatabaseHelper and passes it to
 * provideGameDao, while the static proxy takes the helper directly. Both throw with the given
 * message when the DAO comes back null.
 */
package com.evlaza.model.provider;

import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.game.GameDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelDatabaseModule_ProvideGameDaoFactory implements Factory<GameDao> {
  private final ModelDatabaseModule module;

  private final Provider<DatabaseHelper> helperProvider;

  public ModelDatabaseModule_ProvideGameDaoFactory(
      ModelDatabaseModule module, Provider<DatabaseHelper> helperProvider) {

    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public GameDao get() {
    // The helper is resolved on every call, so all DAOs share one database only if that provider
    // returns the same helper.
    return Preconditions.checkNotNull(
        module.provideGameDao(helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModelDatabaseModule_ProvideGameDaoFactory create(
      ModelDatabaseModule module, Provider<DatabaseHelper> helperProvider) {

    return new ModelDatabaseModule_ProvideGameDaoFactory(module, helperProvider);
  }

  public static GameDao proxyProvideGameDao(
      ModelDatabaseModule instance, DatabaseHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideGameDao(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
