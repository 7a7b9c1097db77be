/*
 * Supplies CashApi: get() takes a Retrofit from retrofitProvider, hands it to the module's
 * provideCashApi and throws with the shown message rather than return null. create wraps a module
 * and provider in a new factory.
 */
package com.evlaza.model.cash.module;

import com.evlaza.model.cash.CashApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CashApiModule_ProvideCashApiFactory implements Factory<CashApi> {
  private final CashApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CashApiModule_ProvideCashApiFactory(CashApiModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CashApi get() {  
    return Preconditions.checkNotNull(
        module.provideCashApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CashApiModule_ProvideCashApiFactory create(CashApiModule module, Provider<Retrofit> retrofitProvider) {  
    return new CashApiModule_ProvideCashApiFactory(module, retrofitProvider);
  }

  /**
   * For callers that already hold a Retrofit: the same module call and null check, with no
   * provider in between.
   */
  public static CashApi proxyProvideCashApi(CashApiModule instance, Retrofit retrofit) {  
    return Preconditions.checkNotNull(instance.provideCashApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
