/*
 * Dagger factory that builds a CommonApi by passing the Retrofit instance from its provider into
 * CommonApiModule.provideCommonApi. get() fetches Retrofit from the provider on every call and
 * turns a null module result into a NullPointerException with the message shown. The static create
 * method builds the factory, and proxyProvideCommonApi calls the module directly with the same
 * null check.
 */
package com.evlaza.model.common.module;

import com.evlaza.model.common.CommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommonApiModule_ProvideCommonApiFactory implements Factory<CommonApi> {
  private final CommonApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CommonApiModule_ProvideCommonApiFactory(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    // Nothing is cached here, so each call asks the provider again and invokes provideCommonApi
    // again.
    return Preconditions.checkNotNull(module.provideCommonApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommonApiModule_ProvideCommonApiFactory create(CommonApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonApiModule_ProvideCommonApiFactory(module, retrofitProvider);
  }

  public static CommonApi proxyProvideCommonApi(CommonApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideCommonApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
