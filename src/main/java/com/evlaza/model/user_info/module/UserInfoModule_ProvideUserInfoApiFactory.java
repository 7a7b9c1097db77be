/*
 * Exposes UserInfoModule.provideUserInfoApi as a Dagger Factory. Each get() takes a Retrofit from
 * the injected provider, calls the module method and rejects a null result. The static create
 * builds the factory for a component, and the static proxy makes the same call with a Retrofit
 * already supplied.
 */
package com.evlaza.model.user_info.module;

import com.evlaza.model.user_info.UserInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserInfoModule_ProvideUserInfoApiFactory implements Factory<UserInfoApi> {
  private final UserInfoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserInfoModule_ProvideUserInfoApiFactory(
      UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserInfoApi get() {
    // Nothing is cached here, so each get() calls the module and Retrofit.create again. A null
    // from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserInfoApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInfoModule_ProvideUserInfoApiFactory create(
          UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    return new UserInfoModule_ProvideUserInfoApiFactory(module, retrofitProvider);
  }

  public static UserInfoApi proxyProvideUserInfoApi(
          UserInfoModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUserInfoApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
