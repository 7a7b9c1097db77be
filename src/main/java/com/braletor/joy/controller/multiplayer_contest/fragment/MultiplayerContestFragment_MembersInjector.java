/*
 * Sets the two injected fields of MultiplayerContestFragment for Dagger: injectMembers takes one
 * EventBus and one CurrentLocationProvider from its providers and assigns them straight to the
 * fragment's package-visible fields.
 */
package com.braletor.joy.controller.multiplayer_contest.fragment;

import com.braletor.joy.widget.location.CurrentLocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MultiplayerContestFragment_MembersInjector
    implements MembersInjector<MultiplayerContestFragment> {
  @Override
  public void injectMembers(MultiplayerContestFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectLocationProvider(instance, locationProvider.get());
  }

  private Provider<EventBus> eventBusProvider;

  private Provider<CurrentLocationProvider> locationProvider;

  /**
   * The providers are kept as given; get is called on each injectMembers call, so each injection
   * receives whatever the provider returns at that moment.
   */
  public MultiplayerContestFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<CurrentLocationProvider> locationProvider) {
    this.eventBusProvider = eventBusProvider;
    this.locationProvider = locationProvider;
  }

  public static void injectEventBus(
      MultiplayerContestFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLocationProvider(
      MultiplayerContestFragment instance, CurrentLocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
