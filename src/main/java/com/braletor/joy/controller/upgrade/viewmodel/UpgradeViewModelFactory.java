/*
 * Dagger Factory for UpgradeViewModel; each get builds a new view model and fetches an EventBus
 * from the provider at that moment.
 */
package com.braletor.joy.controller.upgrade.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UpgradeViewModelFactory implements Factory<UpgradeViewModel> {

    private final Provider<EventBus> provider;

    @Override
    public UpgradeViewModel get() {
        return createViewModel();
    }

    public UpgradeViewModelFactory(Provider<EventBus> provider) {
        this.provider = provider;
    }

    /**
     * The provider is queried on every call, so which bus instance arrives depends on that
     * provider's scoping.
     */
    public UpgradeViewModel createViewModel() {
        return new UpgradeViewModel(provider.get());
    }

    public static UpgradeViewModelFactory create(Provider<EventBus> provider) {
        return new UpgradeViewModelFactory(provider);
    }
}
