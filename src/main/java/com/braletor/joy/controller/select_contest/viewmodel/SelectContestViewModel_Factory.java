/*
 * Dagger factory that builds SelectContestViewModel from three providers. The constructor and
 * create only store the providers. Each get call goes through newSelectContestViewModel, which
 * pulls a value from every provider and constructs a new view model, so no instance is cached
 * here.
 */
package com.braletor.joy.controller.select_contest.viewmodel;

import com.evlaza.model.contest.ContestApi;
import com.evlaza.model.game.GameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SelectContestViewModel_Factory implements Factory<SelectContestViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ContestApi> contestApiProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  public SelectContestViewModel_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<ContestApi> contestApiProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.contestApiProvider = contestApiProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public SelectContestViewModel get() {
    // Delegates to newSelectContestViewModel, so get and direct callers share one construction
    // path.
    return newSelectContestViewModel();
  }

  public static SelectContestViewModel_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<ContestApi> contestApiProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    return new SelectContestViewModel_Factory(
        eventBusProvider, contestApiProvider, gameRepositoryProvider);
  }

  public SelectContestViewModel newSelectContestViewModel() {
    // Providers are read in constructor-parameter order: event bus, contest API, game repository.
    return new SelectContestViewModel(
        eventBusProvider.get(), contestApiProvider.get(), gameRepositoryProvider.get());
  }
}
