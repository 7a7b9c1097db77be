/*
 * Dagger factory that produces a new IMConversationMapper on every get or createMapper call,
 * taking one value from each of its three providers at that moment.
 */
package com.braletor.joy.im;

import com.google.gson.Gson;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.user_info.UserRepository;

import javax.inject.Provider;

public final class IMConversationMapperFactory implements dagger.internal.Factory {
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<GameRepository> gameRepositoryProvider;

  public IMConversationMapperFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public Object get() {
    // Returns Object because the factory implements the raw Factory type.
    return createMapper();
  }

  public IMConversationMapper createMapper() {
    // Arguments follow the mapper constructor's order: user repository, Gson, then game
    // repository.
    return new IMConversationMapper(userRepositoryProvider.get(),
        gsonProvider.get(),
        gameRepositoryProvider.get());
  }

  public static IMConversationMapperFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    // Static creator that only stores the providers; nothing is resolved until get is called.
    return new IMConversationMapperFactory(userRepositoryProvider, gsonProvider,
        gameRepositoryProvider);
  }
}
