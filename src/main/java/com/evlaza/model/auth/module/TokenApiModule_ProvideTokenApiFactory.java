/*
 * Dagger factory that turns a Retrofit into a TokenApi by calling the module's provideTokenApi. A
 * null result is rejected by Preconditions.checkNotNull, which throws a NullPointerException with
 * the given message. get resolves the Retrofit from its provider on each call, while
 * proxyProvideTokenApi does the same check for a module and Retrofit passed in directly.
 */
package com.evlaza.model.auth.module;

import com.evlaza.model.auth.TokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TokenApiModule_ProvideTokenApiFactory implements Factory<TokenApi> {
  private final TokenApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TokenApiModule_ProvideTokenApiFactory(TokenApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokenApi get() {
    return Preconditions.checkNotNull(
        module.provideTokenApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TokenApiModule_ProvideTokenApiFactory create(TokenApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TokenApiModule_ProvideTokenApiFactory(module, retrofitProvider);
  }

  public static TokenApi proxyProvideTokenApi(TokenApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideTokenApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
