/*
 * Factory that keeps six injected providers and, on each call, takes one value from each and
 * passes them to a new IMManager. Calls share nothing beyond the providers themselves. Whether two
 * managers share a repository or EventBus therefore depends only on what those providers return.
 * create() is a static alternative to the constructor and takes the same parameters in the same
 * order.
 */
package com.braletor.joy.im;

import android.content.Context;

import com.google.gson.Gson;
import com.evlaza.model.auth.AuthRepository;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.user_info.UserRepository;

import javax.inject.Provider;

/**
 * Despite its name, this factory builds IMManager instances. Each get() builds a new one.
 */
public final class RongImClientFactory implements dagger.internal.Factory {
  /**
   * One provider per IMManager dependency. None is read until createIMSender() runs, so building
   * the factory resolves nothing.
   */
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
  private final Provider<GameRepository> gameRepositoryProvider;

  public RongImClientFactory(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  /**
   * The factory interface is used raw, so get() returns Object. Callers that want the typed result
   * can call createIMSender() directly.
   */
  @Override
  public Object get() {
    return createIMSender();
  }

  public IMManager createIMSender() {
    // Arguments must stay in the IMManager constructor's order.
    return new IMManager(authRepositoryProvider.get(),
        gsonProvider.get(),
        contextProvider.get(),
        userRepositoryProvider.get(),
        eventBusProvider.get(),
        gameRepositoryProvider.get());
  }

  public static RongImClientFactory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    return new RongImClientFactory(authRepositoryProvider,
        gsonProvider,
        contextProvider,
        userRepositoryProvider,
        eventBusProvider,
        gameRepositoryProvider);
  }
}
