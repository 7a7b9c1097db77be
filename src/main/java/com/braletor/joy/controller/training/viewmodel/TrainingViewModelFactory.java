/*
 * Builds TrainingViewModel instances for dependency injection by holding one Provider per
 * constructor argument and pulling a value from each at creation time. create is a static
 * shorthand for the constructor. get delegates to createViewModel, so each get call builds a new
 * view model, which registers itself with the EventBus it receives.
 */
package com.braletor.joy.controller.training.viewmodel;

import com.evlaza.model.game.GameRepository;
import com.evlaza.model.game.GameSingleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingViewModelFactory implements Factory {

  private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
  private final Provider<GameRepository> gameRepositoryProvider;
  private final Provider<GameSingleApi> gameSingleApiProvider;

  public TrainingViewModelFactory(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider, Provider<GameRepository> gameRepositoryProvider, Provider<GameSingleApi> gameSingleApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.gameSingleApiProvider = gameSingleApiProvider;
  }

  /**
   * Every call asks each provider again, so whether dependencies are shared depends on how those
   * providers are scoped.
   */
  public TrainingViewModel createViewModel() {
    return new TrainingViewModel(eventBusProvider.get(), gameRepositoryProvider.get(), gameSingleApiProvider.get());
  }

  public static TrainingViewModelFactory create(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider, Provider<GameRepository> gameRepositoryProvider, Provider<GameSingleApi> gameSingleApiProvider) {
    return new TrainingViewModelFactory(eventBusProvider, gameRepositoryProvider, gameSingleApiProvider);
  }

    @Override
    public Object get() {
        return createViewModel();
    }

}
