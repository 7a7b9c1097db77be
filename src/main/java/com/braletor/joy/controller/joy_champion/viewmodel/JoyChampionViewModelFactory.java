/*
 * Builds JoyChampionViewModel instances for dependency injection. The four providers are stored as
 * given, and each get or createViewModel call reads every provider and passes the values to the
 * view model constructor. A new view model is created on every call, so its constructor, including
 * the event-bus registration, runs each time.
 */
package com.braletor.joy.controller.joy_champion.viewmodel;

import android.content.Context;

import com.evlaza.model.championship.ChampionshipApi;
import com.evlaza.model.game.GameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoyChampionViewModelFactory implements Factory<JoyChampionViewModel> {
    private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
    private final Provider<ChampionshipApi> championshipApiProvider;
    private final Provider<GameRepository> gameRepositoryProvider;
    private final Provider<Context> contextProvider;

    public JoyChampionViewModelFactory(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider, Provider<ChampionshipApi> championshipApiProvider, Provider<GameRepository> gameRepositoryProvider, Provider<Context> contextProvider) {
        this.eventBusProvider = eventBusProvider;
        this.championshipApiProvider = championshipApiProvider;
        this.gameRepositoryProvider = gameRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public JoyChampionViewModel get() {
        return createViewModel();
    }

    /**
     * Static entry point equivalent to the constructor; no provider is read until get or
     * createViewModel is called.
     */
    public static JoyChampionViewModelFactory create(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider, Provider<ChampionshipApi> championshipApiProvider, Provider<GameRepository> gameRepositoryProvider, Provider<Context> contextProvider) {
        return new JoyChampionViewModelFactory(eventBusProvider, championshipApiProvider, gameRepositoryProvider, contextProvider);
    }

    /**
     * Reads the providers in constructor-parameter order on every call, so instances are never
     * shared between calls.
     */
    public JoyChampionViewModel createViewModel() {
        return new JoyChampionViewModel(eventBusProvider.get(), championshipApiProvider.get(), gameRepositoryProvider.get(), contextProvider.get());
    }
}
