/*
 * Supplies a GameSingleApi for dependency injection, the same way as the GameApi factory. get()
 * resolves a Retrofit from the provider on each call and hands it to provideGameSingleApi on the
 * module. create builds the factory, and proxyProvideGameSingleApi invokes the module with a
 * Retrofit the caller already holds.
 */
package com.evlaza.model.game.module;

import com.evlaza.model.game.GameSingleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GameApiModule_ProvideGameSingleApiFactory
    implements Factory<GameSingleApi> {
  private final GameApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GameApiModule_ProvideGameSingleApiFactory(
      GameApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GameSingleApi get() {
    // A null from the module throws NullPointerException here instead of being handed to the
    // caller.
    return Preconditions.checkNotNull(
        module.provideGameSingleApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameApiModule_ProvideGameSingleApiFactory create(
      GameApiModule module, Provider<Retrofit> retrofitProvider) {
    return new GameApiModule_ProvideGameSingleApiFactory(module, retrofitProvider);
  }

  public static GameSingleApi proxyProvideGameSingleApi(
      GameApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideGameSingleApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
