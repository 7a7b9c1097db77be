/*
 * Supplies ChampionshipApi to a Dagger graph by asking ChampionshipApiModule to build it from a
 * Retrofit instance. get pulls a Retrofit from its provider on each call. Both get and the static
 * proxy reject a null result with a NullPointerException carrying the message shown.
 */
package com.evlaza.model.championship.module;

import com.evlaza.model.championship.ChampionshipApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChampionshipApiModule_ProvideChampionshipApiFactory implements Factory<ChampionshipApi> {
  private final ChampionshipApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ChampionshipApiModule_ProvideChampionshipApiFactory(ChampionshipApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChampionshipApi get() {
    return Preconditions.checkNotNull(this.module.provideChampionshipApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChampionshipApiModule_ProvideChampionshipApiFactory create(ChampionshipApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ChampionshipApiModule_ProvideChampionshipApiFactory(module, retrofitProvider);
  }

  /**
   * Lets callers that already hold a module and a Retrofit build the API without a provider or a
   * Factory object.
   */
  public static ChampionshipApi proxyProvideChampionshipApi(ChampionshipApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideChampionshipApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
