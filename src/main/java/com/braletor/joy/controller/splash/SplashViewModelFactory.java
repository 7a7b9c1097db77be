/*
 * Supplies SplashViewModel to Dagger, holding only the EventBus provider; create builds the same
 * factory as the constructor does.
 */
package com.braletor.joy.controller.splash;

import javax.inject.Provider;

import dagger.internal.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Every get() builds a new SplashViewModel with the provider's current EventBus.
 */
public final class SplashViewModelFactory implements Factory<SplashViewModel> {

    private final Provider<EventBus> eventBusProvider;

    public SplashViewModelFactory(Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public SplashViewModel get() {
        // The bus is fetched from the provider only inside get(), not when the factory is built.
        return new SplashViewModel(eventBusProvider.get());
    }

    public static SplashViewModelFactory create(Provider<EventBus> eventBusProvider) {
        return new SplashViewModelFactory(eventBusProvider);
    }
}
