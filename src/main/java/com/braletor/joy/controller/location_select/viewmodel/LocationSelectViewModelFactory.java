/*
 * Builds a LocationSelectViewModel on demand from three providers, pulling an EventBus, a location
 * repository and a user repository from them on each get. create is a static shortcut to the
 * constructor, and the factory keeps no view model of its own.
 */
package com.braletor.joy.controller.location_select.viewmodel;

import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LocationSelectViewModelFactory
  implements Factory<LocationSelectViewModel> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<com.braletor.joy.widget.location.LocationRepository> locationSourceProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  public LocationSelectViewModelFactory(
      Provider<EventBus> eventBusProvider,
      Provider<com.braletor.joy.widget.location.LocationRepository> locationSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }
  @Override
  public LocationSelectViewModel get() {
    // Each call makes a new view model, and each one registers with the event bus inside its
    // constructor.
    return new LocationSelectViewModel(eventBusProvider.get(), locationSourceProvider.get(), userRepositoryProvider.get());
  }

  public static LocationSelectViewModelFactory create( Provider<EventBus> eventBusProvider, Provider<com.braletor.joy.widget.location.LocationRepository> locationSourceProvider, Provider<UserRepository> userRepositoryProvider) {  return new LocationSelectViewModelFactory(eventBusProvider, locationSourceProvider, userRepositoryProvider);  }
}
