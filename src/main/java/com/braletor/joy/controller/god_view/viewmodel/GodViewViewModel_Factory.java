/*
 * Dagger factory for GodViewViewModel that pulls an EventBus, a GameRepository and a
 * GameDownloader from its providers and passes them to the @Inject constructor.
 */
package com.braletor.joy.controller.god_view.viewmodel;

import com.braletor.joy.utils.GameDownloader;
import com.evlaza.model.game.GameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GodViewViewModel_Factory implements Factory<GodViewViewModel> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<GameRepository> gameRepositoryProvider;
    private final Provider<GameDownloader> localGameManagerProvider;

    public GodViewViewModel_Factory(Provider<EventBus> eventBusProvider,
            Provider<GameRepository> gameRepositoryProvider,
            Provider<GameDownloader> localGameManagerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.gameRepositoryProvider = gameRepositoryProvider;
        this.localGameManagerProvider = localGameManagerProvider;
    }

    @Override
    public GodViewViewModel get() {
        // Each get builds a new view model and asks every provider again, so any sharing comes
        // only from what the providers return.
        return newGodViewViewModel();
    }

    public GodViewViewModel newGodViewViewModel() {
        return new GodViewViewModel(
        eventBusProvider.get(),
        gameRepositoryProvider.get(),
        localGameManagerProvider.get()
        );
    }

    /**
     * Static entry point equivalent to calling the constructor with the same three providers.
     */
    public static GodViewViewModel_Factory create(Provider<EventBus> eventBusProvider,
            Provider<GameRepository> gameRepositoryProvider,
            Provider<GameDownloader> localGameManagerProvider) {
        return new GodViewViewModel_Factory(eventBusProvider, gameRepositoryProvider,
                localGameManagerProvider);
    }
}
