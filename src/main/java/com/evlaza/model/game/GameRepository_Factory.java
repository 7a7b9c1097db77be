/*
 * Builds GameRepository instances for dependency injection: the four providers are stored at
 * construction, and each get() pulls a value from every provider in constructor order and creates
 * a new repository.
 */
package com.evlaza.model.game;

import com.evlaza.model.db.game.GameDao;
import com.evlaza.model.db.game.GameRecordDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameRepository_Factory implements Factory<GameRepository> {
  private final Provider<GameApi> gameApiProvider;

  private final Provider<GameSingleApi> gameSingleApiProvider;

  private final Provider<GameDao> gameDaoProvider;

  private final Provider<GameRecordDao> gameRecordDaoProvider;

  public GameRepository_Factory(
      Provider<GameApi> gameApiProvider,
      Provider<GameSingleApi> gameSingleApiProvider,
      Provider<GameDao> gameDaoProvider,
      Provider<GameRecordDao> gameRecordDaoProvider) {
    this.gameApiProvider = gameApiProvider;
    this.gameSingleApiProvider = gameSingleApiProvider;
    this.gameDaoProvider = gameDaoProvider;
    this.gameRecordDaoProvider = gameRecordDaoProvider;
  }

  /**
   * Nothing is cached here, so two calls give two distinct repositories.
   */
  @Override
  public GameRepository get() {
    return new GameRepository(
        gameApiProvider.get(),
        gameSingleApiProvider.get(),
        gameDaoProvider.get(),
        gameRecordDaoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order as
   * GameRepository's constructor parameters.
   */
  public static GameRepository_Factory create(
      Provider<GameApi> gameApiProvider,
      Provider<GameSingleApi> gameSingleApiProvider,
      Provider<GameDao> gameDaoProvider,
      Provider<GameRecordDao> gameRecordDaoProvider) {
    return new GameRepository_Factory(
        gameApiProvider, gameSingleApiProvider, gameDaoProvider, gameRecordDaoProvider);
  }
}
