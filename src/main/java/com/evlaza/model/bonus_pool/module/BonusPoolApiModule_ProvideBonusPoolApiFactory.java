/*
 * Dagger factory that supplies a BonusPoolApi by asking BonusPoolApiModule to build it from a
 * Retrofit instance. get pulls a Retrofit from the provider on every call and rejects a null
 * result. proxyProvideBonusPoolApi does the same with a Retrofit passed in directly.
 */
package com.evlaza.model.bonus_pool.module;

import com.evlaza.model.bonus_pool.BonusPoolApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BonusPoolApiModule_ProvideBonusPoolApiFactory implements Factory<BonusPoolApi> {
  private final BonusPoolApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BonusPoolApiModule_ProvideBonusPoolApiFactory(
      BonusPoolApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BonusPoolApi get() {
    // If the module returns null, checkNotNull throws with this message instead of handing null to
    // the caller.
    return Preconditions.checkNotNull(
        module.provideBonusPoolApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory only; no Retrofit is requested and no API is created until get is called.
   */
  public static BonusPoolApiModule_ProvideBonusPoolApiFactory create(
      BonusPoolApiModule module, Provider<Retrofit> retrofitProvider) {
    return new BonusPoolApiModule_ProvideBonusPoolApiFactory(module, retrofitProvider);
  }

  public static BonusPoolApi proxyProvideBonusPoolApi(
      BonusPoolApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideBonusPoolApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
