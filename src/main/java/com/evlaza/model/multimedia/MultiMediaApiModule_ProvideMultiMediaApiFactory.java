/*
 * Supplies MultiMediaApi to Dagger by taking a Retrofit from retrofitProvider and passing it to
 * the module's provideMultiMediaApi method. The instance get and the static proxy do the same
 * work, except that the proxy receives the Retrofit directly. Both throw with the given message
 * when the module returns null.
 */
package com.evlaza.model.multimedia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MultiMediaApiModule_ProvideMultiMediaApiFactory implements Factory<MultiMediaApi> {
  private final MultiMediaApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MultiMediaApiModule_ProvideMultiMediaApiFactory(
      MultiMediaApiModule module, Provider<Retrofit> retrofitProvider) {

    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MultiMediaApi get() {
    // Nothing is cached here: each call resolves the provider and calls the module again, so any
    // reuse depends on how the providers are scoped.
    return Preconditions.checkNotNull(
        module.provideMultiMediaApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MultiMediaApiModule_ProvideMultiMediaApiFactory create(
      MultiMediaApiModule module, Provider<Retrofit> retrofitProvider) {

    return new MultiMediaApiModule_ProvideMultiMediaApiFactory(module, retrofitProvider);
  }

  public static MultiMediaApi proxyProvideMultiMediaApi(
      MultiMediaApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideMultiMediaApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
