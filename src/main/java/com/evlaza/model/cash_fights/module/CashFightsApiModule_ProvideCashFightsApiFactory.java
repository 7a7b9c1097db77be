/*
 * Dagger factory that yields the CashFightsApi from the module's provider method, taking the
 * Retrofit instance from an injected Provider at each call.
 */
package com.evlaza.model.cash_fights.module;

import com.evlaza.model.cash_fights.CashFightsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CashFightsApiModule_ProvideCashFightsApiFactory implements Factory<CashFightsApi> {
  private final CashFightsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CashFightsApiModule_ProvideCashFightsApiFactory(CashFightsApiModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CashFightsApi get() {  
    // Each get() asks the provider for Retrofit and the module for an API object, caching nothing
    // here; a null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideCashFightsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wires the two dependencies; nothing is built until get() runs.
   */
  public static CashFightsApiModule_ProvideCashFightsApiFactory create(CashFightsApiModule module, Provider<Retrofit> retrofitProvider) {  
    return new CashFightsApiModule_ProvideCashFightsApiFactory(module, retrofitProvider);
  }

  /** This method simply delegates to {@link CashFightsApiModule#provideCashFightsApi}. */
  public static CashFightsApi proxyProvideCashFightsApi(CashFightsApiModule instance, Retrofit retrofit) {  
    return Preconditions.checkNotNull(instance.provideCashFightsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
