/*
 * Hands SettingsViewModel instances to Dagger. It holds one provider per constructor argument and
 * asks all four again on each get(), so any scoping of those values comes from the providers.
 * create builds the same factory as the constructor does.
 */
package com.braletor.joy.controller.settings.viewmodel;

import com.braletor.joy.widget.location.LocationRepository;
import com.evlaza.model.auth.AuthRepository;
import com.evlaza.model.common.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory: every get() builds a new SettingsViewModel from the providers' current values.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  /**
   * Providers are stored, not resolved: nothing is fetched from them until get() runs.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<LocationRepository> locationRepositoryProvider;
  private final Provider<CommonApi> commonApiProvider;

  public SettingsViewModelFactory(Provider<EventBus> eventBusProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CommonApi> commonApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments go in the constructor's order: event bus, auth, location, common API.
    return new SettingsViewModel(eventBusProvider.get(), authRepositoryProvider.get(),
        locationRepositoryProvider.get(), commonApiProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<EventBus> eventBusProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CommonApi> commonApiProvider) {
    return new SettingsViewModelFactory(eventBusProvider, authRepositoryProvider,
        locationRepositoryProvider, commonApiProvider);
  }
}
