/*
 * Supplies ChampionshipViewModel instances to the Dagger graph from two providers. Each get()
 * builds a new view model, which also registers a new EventBus subscriber.
 */
package com.braletor.joy.controller.championship.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChampionshipViewModel_Factory implements Factory<ChampionshipViewModel> {

    public ChampionshipViewModel_Factory(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {
        this.eventBusProvider = eventBusProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ChampionshipViewModel get() {
        return createViewModel();
    }

    public ChampionshipViewModel createViewModel() {
        // Providers are read at call time, so whether the bus and context are shared across view
        // models depends on their bindings, not on this factory.
        return new ChampionshipViewModel(eventBusProvider.get(), contextProvider.get());
    }

    /**
     * Static entry point that wraps the providers without resolving them yet.
     */
    public static ChampionshipViewModel_Factory create(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider) {
        return new ChampionshipViewModel_Factory(eventBusProvider, contextProvider);
    }

    private final Provider<EventBus> eventBusProvider;

    private final Provider<Context> contextProvider;
}
