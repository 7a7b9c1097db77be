/*
 * A Dagger factory that builds a new EditProfileViewModel on every get(), taking each of the five
 * dependencies from its Provider at that moment. The providers are held rather than their values,
 * so scoping is decided by whatever bound them. create() is a static shortcut for the constructor.
 */
package com.braletor.joy.controller.edit_profile.viewmodel;

import android.content.Context;

import com.braletor.joy.widget.location.LocationRepository;
import com.evlaza.model.multimedia.MultiMediaApi;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MultiMediaApi> multiMediaApiProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the constructor's locationProvider argument, a LocationRepository.
   */
  private final Provider<LocationRepository> locationProviderProvider;

  public EditProfileViewModel_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MultiMediaApi> multiMediaApiProvider,
      Provider<Context> contextProvider,
      Provider<LocationRepository> locationProviderProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.multiMediaApiProvider = multiMediaApiProvider;
    this.contextProvider = contextProvider;
    this.locationProviderProvider = locationProviderProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Each get() calls every provider once, so an unscoped binding yields a fresh instance for
    // each view model.
    return new EditProfileViewModel(
        eventBusProvider.get(),
        userRepositoryProvider.get(),
        multiMediaApiProvider.get(),
        contextProvider.get(),
        locationProviderProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MultiMediaApi> multiMediaApiProvider,
      Provider<Context> contextProvider,
      Provider<LocationRepository> locationProviderProvider) {
    return new EditProfileViewModel_Factory(
        eventBusProvider,
        userRepositoryProvider,
        multiMediaApiProvider,
        contextProvider,
        locationProviderProvider);
  }
}
