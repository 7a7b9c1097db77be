/*
 * Builds HappyChallengeViewModel instances for dependency injection from four providers. Every get
 * call goes through newInstance, which asks each provider for a value and constructs a new view
 * model. Nothing is cached here, and each instance registers with the event bus in its own
 * constructor.
 */
package com.braletor.joy.controller.happy_challenge.viewmodel;

import android.content.Context;

import com.evlaza.model.championship.ChampionshipApi;
import com.evlaza.model.game.GameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HappyChallengeViewModelFactory implements Factory<HappyChallengeViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChampionshipApi> championshipApiProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<Context> contextProvider;

  public HappyChallengeViewModelFactory(
      Provider<EventBus> eventBusProvider,
      Provider<ChampionshipApi> championshipApiProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<Context> contextProvider) {
    this.eventBusProvider = eventBusProvider;
    this.championshipApiProvider = championshipApiProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HappyChallengeViewModel get() {
    return newInstance();
  }

  /**
   * The argument order must match the view model constructor: event bus, championship API, game
   * repository, then context.
   */
  public HappyChallengeViewModel newInstance() {
    return new HappyChallengeViewModel(eventBusProvider.get(), championshipApiProvider.get(), gameRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static HappyChallengeViewModelFactory create(
      Provider<EventBus> eventBusProvider,
      Provider<ChampionshipApi> championshipApiProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<Context> contextProvider) {
    return new HappyChallengeViewModelFactory(eventBusProvider, championshipApiProvider, gameRepositoryProvider, contextProvider);
  }
}
