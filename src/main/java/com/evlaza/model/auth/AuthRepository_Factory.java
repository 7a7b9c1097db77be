/*
 * Dagger factory that builds a new AuthRepository on every get call. It asks the TokenApi provider
 * for an instance at that moment rather than once at construction. create is the static way to
 * wrap a provider.
 */
package com.evlaza.model.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<TokenApi> tokenApiProvider;

  public AuthRepository_Factory(Provider<TokenApi> tokenApiProvider) {
    this.tokenApiProvider = tokenApiProvider;
  }

  @Override
  public AuthRepository get() {
    return new AuthRepository(
        tokenApiProvider.get());
  }

  public static AuthRepository_Factory create(Provider<TokenApi> tokenApiProvider) {
    return new AuthRepository_Factory(tokenApiProvider);
  }
}
