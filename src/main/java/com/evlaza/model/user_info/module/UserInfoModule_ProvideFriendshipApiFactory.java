/*
 * Exposes UserInfoModule.provideFriendshipApi as a Dagger Factory. Each get() takes a Retrofit
 * from the injected provider, calls the module method and rejects a null result. The static create
 * builds the factory for a component, and the static proxy makes the same call with a Retrofit
 * already in hand.
 */
package com.evlaza.model.user_info.module;

import com.evlaza.model.user_info.FriendshipApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserInfoModule_ProvideFriendshipApiFactory implements Factory<FriendshipApi> {
  private final UserInfoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserInfoModule_ProvideFriendshipApiFactory(
      UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FriendshipApi get() {
    // No caching happens in this class, so every get() calls the module and Retrofit.create again.
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFriendshipApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInfoModule_ProvideFriendshipApiFactory create(
          UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    return new UserInfoModule_ProvideFriendshipApiFactory(module, retrofitProvider);
  }

  public static FriendshipApi proxyProvideFriendshipApi(
          UserInfoModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideFriendshipApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
