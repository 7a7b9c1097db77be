/*
 * Dagger factory supplying a JoyApi by feeding a Retrofit from its provider into
 * JoyApiModule.provideJoyApi. get() does this on demand, and the static proxy does it for a
 * Retrofit already in hand.
 */
package com.evlaza.model.joy.module;

import com.evlaza.model.joy.JoyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class JoyApiModule_ProvideJoyApiFactory implements Factory<JoyApi> {
  private final JoyApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public JoyApiModule_ProvideJoyApiFactory(JoyApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JoyApi get() {
    // The provider is read on each call. A null JoyApi from the module fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideJoyApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JoyApiModule_ProvideJoyApiFactory create(JoyApiModule module, Provider<Retrofit> retrofitProvider) {
    return new JoyApiModule_ProvideJoyApiFactory(module, retrofitProvider);
  }

  public static JoyApi proxyProvideJoyApi(JoyApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideJoyApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }


}
