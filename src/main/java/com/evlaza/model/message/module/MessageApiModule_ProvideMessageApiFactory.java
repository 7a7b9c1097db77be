package com.evlaza.model.message.module;

import com.evlaza.model.message.MessageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link MessageApi} instances.
 */
public final class MessageApiModule_ProvideMessageApiFactory implements Factory<MessageApi> {
  private final MessageApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MessageApiModule_ProvideMessageApiFactory(MessageApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageApi get() {
    // Each get() calls the module again with a fresh Retrofit from the provider; nothing is cached
    // here. A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMessageApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MessageApiModule_ProvideMessageApiFactory create(MessageApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MessageApiModule_ProvideMessageApiFactory(module, retrofitProvider);
  }

  /**
   * Applies the same null check for callers already holding the module and a Retrofit.
   */
  public static MessageApi proxyProvideMessageApi(MessageApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideMessageApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
