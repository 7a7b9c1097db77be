package com.evlaza.model.multi_fight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link MultiFightApi} instances.
 */
public final class MultiFightApiModule_ProvideMultiFightApiFactory implements Factory<MultiFightApi> {
  private final MultiFightApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MultiFightApiModule_ProvideMultiFightApiFactory(MultiFightApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MultiFightApi get() {
    // Each get() calls the module again with a fresh Retrofit; nothing is cached. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMultiFightApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MultiFightApiModule_ProvideMultiFightApiFactory create(MultiFightApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MultiFightApiModule_ProvideMultiFightApiFactory(module, retrofitProvider);
  }

  /**
   * Applies the same null check for callers already holding the module and a Retrofit.
   */
  public static MultiFightApi proxyProvideMultiFightApi(MultiFightApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideMultiFightApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
