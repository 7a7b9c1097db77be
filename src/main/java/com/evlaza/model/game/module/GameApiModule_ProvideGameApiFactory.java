/*
 * Supplies a GameApi for dependency injection. get() pulls a Retrofit from the provider on each
 * call and passes it to the module's provideGameApi. create builds the factory, and
 * proxyProvideGameApi calls the module directly. Both paths reject a null result by throwing
 * NullPointerException with the fixed message.
 */
package com.evlaza.model.game.module;

import com.evlaza.model.game.GameApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GameApiModule_ProvideGameApiFactory implements Factory<GameApi> {
  private final GameApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GameApiModule_ProvideGameApiFactory(
      GameApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GameApi get() {
    // The provider is asked for a Retrofit on each call, so the scope of that provider decides
    // whether instances are shared.
    return Preconditions.checkNotNull(
        module.provideGameApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameApiModule_ProvideGameApiFactory create(
      GameApiModule module, Provider<Retrofit> retrofitProvider) {
    return new GameApiModule_ProvideGameApiFactory(module, retrofitProvider);
  }

  /**
   * This skips the provider and uses the given Retrofit, which suits callers that already hold
   * one.
   */
  public static GameApi proxyProvideGameApi(GameApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideGameApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
