/*
 * Supplies GameRecordDao to Dagger. get resolves the DatabaseHelper through helperProvider and
 * passes it to provideGameRecordDao, while the static proxy accepts the helper as an argument.
 * Either path throws with the given message if the module yields null.
 */
package com.evlaza.model.provider;

import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.game.GameRecordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelDatabaseModule_ProvideGameRecordDaoFactory
    implements Factory<GameRecordDao> {
  private final ModelDatabaseModule module;

  private final Provider<DatabaseHelper> helperProvider;

  public ModelDatabaseModule_ProvideGameRecordDaoFactory(
      ModelDatabaseModule module, Provider<DatabaseHelper> helperProvider) {

    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public GameRecordDao get() {
    // The module only asks the helper for its DAO, so the helper that helperProvider returns
    // decides which database the records come from.
    return Preconditions.checkNotNull(
        module.provideGameRecordDao(helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModelDatabaseModule_ProvideGameRecordDaoFactory create(
      ModelDatabaseModule module, Provider<DatabaseHelper> helperProvider) {

    return new ModelDatabaseModule_ProvideGameRecordDaoFactory(module, helperProvider);
  }

  public static GameRecordDao proxyProvideGameRecordDao(
      ModelDatabaseModule instance, DatabaseHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideGameRecordDao(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
