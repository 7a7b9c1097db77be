/*
 * Dagger factory that keeps providers for GameRepository and UserRepository and builds a new
 * FriendRepository on every get() call, asking each provider for its value at that moment rather
 * than at construction.
 */
package com.evlaza.model.user_info;

import com.evlaza.model.game.GameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendRepository_Factory implements Factory<FriendRepository> {
  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FriendRepository_Factory(
      Provider<GameRepository> gameRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FriendRepository get() {
    return new FriendRepository(gameRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Only wraps the constructor; neither provider is asked for a value until get() runs.
   */
  public static FriendRepository_Factory create(
      Provider<GameRepository> gameRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FriendRepository_Factory(gameRepositoryProvider, userRepositoryProvider);
  }
}
