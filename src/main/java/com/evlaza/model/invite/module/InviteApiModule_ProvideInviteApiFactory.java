/*
 * Dagger factory that supplies an InviteApi by passing a Retrofit from the injected provider into
 * InviteApiModule.provideInviteApi. Callers either hold the factory and call get(), or use the
 * static proxy with a Retrofit they already have. Both paths reject a null result.
 */
package com.evlaza.model.invite.module;

import com.evlaza.model.invite.InviteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InviteApiModule_ProvideInviteApiFactory implements Factory<InviteApi> {
  private final InviteApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InviteApiModule_ProvideInviteApiFactory(InviteApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteApi get() {
    // Retrofit is taken from the provider on each get(), not at construction. A null from the
    // module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideInviteApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InviteApiModule_ProvideInviteApiFactory create(InviteApiModule module, Provider<Retrofit> retrofitProvider) {
    return new InviteApiModule_ProvideInviteApiFactory(module, retrofitProvider);
  }

  public static InviteApi proxyProvideInviteApi(InviteApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideInviteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }


}
