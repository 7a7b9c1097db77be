/*
 * Builds MultiplayerContestViewModel for Dagger from six Providers. Each dependency is resolved
 * only when an instance is requested, and each get call constructs a new view model. Nothing is
 * cached here.
 */
package com.braletor.joy.controller.multiplayer_contest.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.multi_fight.MultiFightApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MultiplayerContestViewModel_Factory implements Factory<MultiplayerContestViewModel> {
  /**
   * Providers are stored unresolved, so creating the factory does not create any dependency.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<GameRepository> gameRepositoryProvider;
  private final Provider<MultiFightApi> multiFightApiProvider;
  private final Provider<Context> contextProvider;

  public MultiplayerContestViewModel_Factory(Provider<EventBus> eventBusProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<Gson> gsonProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<MultiFightApi> multiFightApiProvider,
      Provider<Context> contextProvider) {
    this.eventBusProvider = eventBusProvider;
    this.commonApiProvider = commonApiProvider;
    this.gsonProvider = gsonProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.multiFightApiProvider = multiFightApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MultiplayerContestViewModel get() {
    return provideInstance();
  }

  /**
   * Calls every provider again, so whether the dependencies are shared depends on how each
   * Provider was bound. The argument order must match the view model's constructor.
   */
  public MultiplayerContestViewModel provideInstance() {
    return new MultiplayerContestViewModel(eventBusProvider.get(), commonApiProvider.get(), gsonProvider.get(), gameRepositoryProvider.get(), multiFightApiProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same providers.
   */
  public static MultiplayerContestViewModel_Factory create(Provider<EventBus> eventBusProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<Gson> gsonProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<MultiFightApi> multiFightApiProvider,
      Provider<Context> contextProvider) {
    return new MultiplayerContestViewModel_Factory(eventBusProvider, commonApiProvider, gsonProvider, gameRepositoryProvider, multiFightApiProvider, contextProvider);
  }
}
