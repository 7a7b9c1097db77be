/*
 * Dagger factory for LogoutHelper that holds one provider for each constructor argument. get
 * delegates to provideInstance, which asks each provider for a value and builds a new LogoutHelper
 * on every call. create is the static way to build the factory from the same four providers.
 */
package com.braletor.joy.utils;

import android.content.Context;

import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecordDao;
import com.evlaza.model.db.user.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutHelperFactory implements Factory<LogoutHelper> {
  private final Provider<UserDao> userDaoProvider;

  private final Provider<GameDao> gameDaoProvider;

  private final Provider<GameRecordDao> gameRecordDaoProvider;

  private final Provider<Context> contextProvider;

  public LogoutHelperFactory(Provider<UserDao> userDaoProvider,
      Provider<GameDao> gameDaoProvider, Provider<GameRecordDao> gameRecordDaoProvider,
      Provider<Context> contextProvider) {
    this.userDaoProvider = userDaoProvider;
    this.gameDaoProvider = gameDaoProvider;
    this.gameRecordDaoProvider = gameRecordDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogoutHelper get() {
    return provideInstance();
  }

  public LogoutHelper provideInstance() {
    // The arguments must stay in the order of LogoutHelper's constructor; each provider is read
    // once per instance built.
    return new LogoutHelper(userDaoProvider.get(), gameDaoProvider.get(), gameRecordDaoProvider.get(), contextProvider.get());
  }

  public static LogoutHelperFactory create(Provider<UserDao> userDaoProvider,
      Provider<GameDao> gameDaoProvider, Provider<GameRecordDao> gameRecordDaoProvider,
      Provider<Context> contextProvider) {
    return new LogoutHelperFactory(userDaoProvider, gameDaoProvider, gameRecordDaoProvider, contextProvider);
  }
}
