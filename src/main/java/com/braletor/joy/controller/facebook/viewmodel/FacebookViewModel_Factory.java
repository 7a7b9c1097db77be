/*
 * Dagger Factory that builds a new FacebookViewModel on each get call. Each call takes an EventBus
 * and a UserRepository from their providers; create is a static shorthand for the constructor.
 */
package com.braletor.joy.controller.facebook.viewmodel;

import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookViewModel_Factory implements Factory<FacebookViewModel> {
  private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FacebookViewModel_Factory(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FacebookViewModel get() {
    // Each call also runs the view model constructor, so every instance this returns registers
    // itself with the EventBus.
    return new FacebookViewModel(eventBusProvider.get(), userRepositoryProvider.get());
  }

  public static FacebookViewModel_Factory create(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FacebookViewModel_Factory(eventBusProvider, userRepositoryProvider);
  }
}
