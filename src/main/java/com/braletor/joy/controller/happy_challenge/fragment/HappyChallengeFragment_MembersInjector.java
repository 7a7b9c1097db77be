/*
 * Injects the three dependencies of HappyChallengeFragment by assigning its package-private fields
 * with values taken from Dagger providers.
 */
package com.braletor.joy.controller.happy_challenge.fragment;

import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.evlaza.common.utils.net.NetworkHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HappyChallengeFragment_MembersInjector
  implements MembersInjector<HappyChallengeFragment> {
  /**
   * Each provider is asked once per injectMembers call, so the bindings' scopes decide whether
   * instances are shared between fragments.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<NetworkHelper> networkMonitorProvider;
  private final Provider<CurrentLocationProvider> locationProviderProvider;

  public HappyChallengeFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<NetworkHelper> networkMonitorProvider,
      Provider<CurrentLocationProvider> locationProviderProvider) {
    this.eventBusProvider = eventBusProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.locationProviderProvider = locationProviderProvider;
  }

  /**
   * Must run before the fragment uses eventBus, networkMonitor or locationProvider. The static
   * methods below can also set each field on its own.
   */
  @Override
  public void injectMembers(HappyChallengeFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectLocationProvider(instance, locationProviderProvider.get());
  }

  public static void injectEventBus(HappyChallengeFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNetworkMonitor(HappyChallengeFragment instance,
      NetworkHelper networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectLocationProvider(HappyChallengeFragment instance,
      CurrentLocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
