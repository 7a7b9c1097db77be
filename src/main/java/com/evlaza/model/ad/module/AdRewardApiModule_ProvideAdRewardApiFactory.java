/*
 * Dagger factory that produces AdRewardApi from AdRewardApiModule and a Retrofit provider. get
 * asks the provider for a Retrofit on every call and passes it to provideAdRewardApi, with no
 * caching here. The static proxy does the same with an explicit Retrofit. Both reject a null
 * result with a NullPointerException that carries the message shown.
 */
package com.evlaza.model.ad.module;

import com.evlaza.model.ad.AdRewardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AdRewardApiModule_ProvideAdRewardApiFactory implements Factory<AdRewardApi> {
  private final AdRewardApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AdRewardApiModule_ProvideAdRewardApiFactory(AdRewardApiModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdRewardApi get() {  
    return Preconditions.checkNotNull(
        module.provideAdRewardApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AdRewardApiModule_ProvideAdRewardApiFactory create(AdRewardApiModule module, Provider<Retrofit> retrofitProvider) {  
    return new AdRewardApiModule_ProvideAdRewardApiFactory(module, retrofitProvider);
  }

  public static AdRewardApi proxyProvideAdRewardApi(AdRewardApiModule instance, Retrofit retrofit) {  
    return Preconditions.checkNotNull(instance.provideAdRewardApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
