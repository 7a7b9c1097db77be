/*
 * Builds PlayGameViewModel instances for dependency injection from eight providers, one per
 * constructor argument. The static create method and the constructor only store the providers.
 * Nothing is resolved until get or createViewModel runs, which calls each provider's get once and
 * passes the results in constructor order. A fresh view model is built on every call, and each new
 * instance runs its own registerEventBus call from its constructor.
 */
package com.braletor.joy.controller.play_game.viewmodel;

import com.google.gson.Gson;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.widget.live.WidgetManager;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.contest.ContestApi;
import com.evlaza.model.game.GameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PlayGameViewModelFactory implements Factory {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<GameDownloader> gameStoreProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<WidgetManager> liveManagerProvider;

  private final Provider<ContestApi> contestApiProvider;

  private final Provider<IMManager> imClientProvider;

  private final Provider<Gson> gsonProvider;

  public PlayGameViewModelFactory(Provider<EventBus> eventBusProvider,
      Provider<GameRepository> gameRepositoryProvider, Provider<GameDownloader> gameStoreProvider,
      Provider<CommonApi> commonApiProvider, Provider<WidgetManager> liveManagerProvider,
      Provider<ContestApi> contestApiProvider, Provider<IMManager> imClientProvider,
      Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.gameStoreProvider = gameStoreProvider;
    this.commonApiProvider = commonApiProvider;
    this.liveManagerProvider = liveManagerProvider;
    this.contestApiProvider = contestApiProvider;
    this.imClientProvider = imClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    return createViewModel();
  }

  public PlayGameViewModel createViewModel() {
    // Argument order must match the PlayGameViewModel constructor: event bus first, then
    // repository, downloader, common API, widget manager, contest API, IM manager and Gson.
    return new PlayGameViewModel(eventBusProvider.get(), gameRepositoryProvider.get(), gameStoreProvider.get(), commonApiProvider.get(), liveManagerProvider.get(), contestApiProvider.get(), imClientProvider.get(), gsonProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it supplies no defaults and does not check the
   * providers for null.
   */
  public static PlayGameViewModelFactory create(Provider<EventBus> eventBusProvider,
      Provider<GameRepository> gameRepositoryProvider, Provider<GameDownloader> gameStoreProvider,
      Provider<CommonApi> commonApiProvider, Provider<WidgetManager> liveManagerProvider,
      Provider<ContestApi> contestApiProvider, Provider<IMManager> imClientProvider,
      Provider<Gson> gsonProvider) {
    return new PlayGameViewModelFactory(eventBusProvider, gameRepositoryProvider, gameStoreProvider, commonApiProvider, liveManagerProvider, contestApiProvider, imClientProvider, gsonProvider);
  }
}
