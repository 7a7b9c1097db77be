/*
 * Dagger factory that builds MatchViewModel from fourteen providers, one for each constructor
 * argument. Each get call asks every provider for a value and constructs a new view model, so the
 * providers decide whether dependencies are shared or created fresh. The static create method
 * passes its arguments straight to the constructor.
 */
package com.braletor.joy.controller.match.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.widget.live.WidgetManager;
import com.braletor.joy.ws.MessageParser;
import com.evlaza.model.cash_fights.CashFightsApi;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.contest.ContestApi;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.joy_fights.JoyFightsApi;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing Dagger's Factory lets injection code call get to obtain the view model.
 */
public final class MatchViewModelFactory implements Factory<MatchViewModel> {

  /**
   * Providers are held rather than values, so dependencies are resolved at each get call and not
   * when the factory is built.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<GameRepository> gameRepositoryProvider;
  private final Provider<OkHttpClient> httpClientProvider;
  private final Provider<MessageParser> messageParserProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<CashFightsApi> cashFightsApiProvider;
  private final Provider<Context> contextProvider;
  private final Provider<JoyFightsApi> joyFightsApiProvider;
  private final Provider<ContestApi> contestApiProvider;
  private final Provider<WidgetManager> widgetManagerProvider;
  private final Provider<GameDownloader> gameDownloaderProvider;
  private final Provider<IMManager> imClientProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<CommonApi> commonApiProvider;

  /**
   * Only stores the providers. Nothing is resolved until get runs.
   */
  public MatchViewModelFactory(
      Provider<EventBus> eventBusProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<MessageParser> messageParserProvider,
      Provider<Gson> gsonProvider,
      Provider<CashFightsApi> cashFightsApiProvider,
      Provider<Context> contextProvider,
      Provider<JoyFightsApi> joyFightsApiProvider,
      Provider<ContestApi> contestApiProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<GameDownloader> gameDownloaderProvider,
      Provider<IMManager> imClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonApi> commonApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.httpClientProvider = httpClientProvider;
    this.messageParserProvider = messageParserProvider;
    this.gsonProvider = gsonProvider;
    this.cashFightsApiProvider = cashFightsApiProvider;
    this.contextProvider = contextProvider;
    this.joyFightsApiProvider = joyFightsApiProvider;
    this.contestApiProvider = contestApiProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.gameDownloaderProvider = gameDownloaderProvider;
    this.imClientProvider = imClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public MatchViewModel get() {
    // Argument order must match the MatchViewModel constructor exactly, for example Context comes
    // seventh, after CashFightsApi. A new view model is built on every call.
    return new MatchViewModel(
        eventBusProvider.get(),
        gameRepositoryProvider.get(),
        httpClientProvider.get(),
        messageParserProvider.get(),
        gsonProvider.get(),
        cashFightsApiProvider.get(),
        contextProvider.get(),
        joyFightsApiProvider.get(),
        contestApiProvider.get(),
        widgetManagerProvider.get(),
        gameDownloaderProvider.get(),
        imClientProvider.get(),
        userRepositoryProvider.get(),
        commonApiProvider.get());
  }

  /**
   * Static entry point that takes the same fourteen providers in the same order as the
   * constructor.
   */
  public static MatchViewModelFactory create(
      Provider<EventBus> eventBusProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<MessageParser> messageParserProvider,
      Provider<Gson> gsonProvider,
      Provider<CashFightsApi> cashFightsApiProvider,
      Provider<Context> contextProvider,
      Provider<JoyFightsApi> joyFightsApiProvider,
      Provider<ContestApi> contestApiProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<GameDownloader> gameDownloaderProvider,
      Provider<IMManager> imClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommonApi> commonApiProvider) {
    return new MatchViewModelFactory(
        eventBusProvider,
        gameRepositoryProvider,
        httpClientProvider,
        messageParserProvider,
        gsonProvider,
        cashFightsApiProvider,
        contextProvider,
        joyFightsApiProvider,
        contestApiProvider,
        widgetManagerProvider,
        gameDownloaderProvider,
        imClientProvider,
        userRepositoryProvider,
        commonApiProvider);
  }

}
