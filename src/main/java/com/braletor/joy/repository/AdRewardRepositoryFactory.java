/*
 * Dagger factory that builds AdRewardRepository from a provider of AdRewardApi; get delegates to
 * provideInstance, which makes a new repository from the provider's current value on every call,
 * and create wraps a provider in a new factory.
 */
package com.braletor.joy.repository;

import com.evlaza.model.ad.AdRewardApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdRewardRepositoryFactory implements Factory<AdRewardRepository> {
  private final Provider<AdRewardApi> adRewardApiProvider;

  public AdRewardRepositoryFactory(Provider<AdRewardApi> adRewardApiProvider) {
    this.adRewardApiProvider = adRewardApiProvider;
  }

  @Override
  public AdRewardRepository get() {
    return provideInstance();
  }

  public AdRewardRepository provideInstance() {
    return new AdRewardRepository(adRewardApiProvider.get());
  }

  public static AdRewardRepositoryFactory create(Provider<AdRewardApi> adRewardApiProvider) {
    return new AdRewardRepositoryFactory(adRewardApiProvider);
  }
}
