/*
 * Supplies UserDao to Dagger. get takes the DatabaseHelper from helperProvider and passes it to
 * provideUserDao, while the static proxy receives the helper as an argument. Both reject a null
 * DAO with the shared message.
 */
package com.evlaza.model.provider;

import com.evlaza.model.db.DatabaseHelper;
import com.evlaza.model.db.user.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelDatabaseModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final ModelDatabaseModule module;

  private final Provider<DatabaseHelper> helperProvider;

  public ModelDatabaseModule_ProvideUserDaoFactory(
      ModelDatabaseModule module, Provider<DatabaseHelper> helperProvider) {

    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public UserDao get() {
    // This class stores no DAO; every call resolves the helper again and asks the module for its
    // userDao.
    return Preconditions.checkNotNull(
        module.provideUserDao(helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModelDatabaseModule_ProvideUserDaoFactory create(
      ModelDatabaseModule module, Provider<DatabaseHelper> helperProvider) {

    return new ModelDatabaseModule_ProvideUserDaoFactory(module, helperProvider);
  }

  public static UserDao proxyProvideUserDao(ModelDatabaseModule instance, DatabaseHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideUserDao(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
