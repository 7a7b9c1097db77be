/*
 * Dagger members injector that fills ChampionshipActivity's eventBus field from a provider.
 */
package com.braletor.joy.controller.championship;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChampionshipActivity_MembersInjector implements MembersInjector<ChampionshipActivity> {
  private final Provider<EventBus> eventBusProvider;

  public ChampionshipActivity_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(ChampionshipActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the package-private field directly, which requires this class to share the activity's
   * package. The provider is queried once per injectMembers call.
   */
  public static void injectEventBus(ChampionshipActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
