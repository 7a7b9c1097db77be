package com.evlaza.model.joy_fights.module;

import com.evlaza.model.joy_fights.JoyFightsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link JoyFightsApi} instances.
 */
public final class JoyFightsApiModule_ProvideJoyFightsApiFactory implements Factory<JoyFightsApi> {
  private final JoyFightsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public JoyFightsApiModule_ProvideJoyFightsApiFactory(JoyFightsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JoyFightsApi get() {
    // Each get() calls the module again with a fresh Retrofit from the provider; nothing is cached
    // here. A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideJoyFightsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JoyFightsApiModule_ProvideJoyFightsApiFactory create(JoyFightsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new JoyFightsApiModule_ProvideJoyFightsApiFactory(module, retrofitProvider);
  }

  /**
   * Applies the same null check for callers already holding the module and a Retrofit.
   */
  public static JoyFightsApi proxyProvideJoyFightsApi(JoyFightsApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideJoyFightsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
