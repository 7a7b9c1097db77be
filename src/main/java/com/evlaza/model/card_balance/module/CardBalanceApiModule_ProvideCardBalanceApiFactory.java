/*
 * Supplies the CardBalanceApi binding: get() takes a Retrofit from retrofitProvider, passes it to
 * the module's provideCardBalanceApi and throws with the shown message instead of returning null.
 * create pairs a module with a provider; proxyProvideCardBalanceApi makes the same call with a
 * Retrofit already in hand.
 */
package com.evlaza.model.card_balance.module;

import com.evlaza.model.card_balance.CardBalanceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CardBalanceApiModule_ProvideCardBalanceApiFactory implements Factory<CardBalanceApi> {
  private final CardBalanceApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CardBalanceApiModule_ProvideCardBalanceApiFactory(CardBalanceApiModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardBalanceApi get() {  
    // Nothing is cached here: each call asks the provider for a Retrofit and the module for a new
    // API again.
    return Preconditions.checkNotNull(
        module.provideCardBalanceApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CardBalanceApiModule_ProvideCardBalanceApiFactory create(CardBalanceApiModule module, Provider<Retrofit> retrofitProvider) {  
    return new CardBalanceApiModule_ProvideCardBalanceApiFactory(module, retrofitProvider);
  }

  public static CardBalanceApi proxyProvideCardBalanceApi(CardBalanceApiModule instance, Retrofit retrofit) {  
    return Preconditions.checkNotNull(instance.provideCardBalanceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
