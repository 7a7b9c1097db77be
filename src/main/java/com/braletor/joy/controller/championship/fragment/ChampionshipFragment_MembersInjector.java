/*
 * Dagger members injector that sets ChampionshipFragment's eventBus field, which getEventBus and
 * initView later read.
 */
package com.braletor.joy.controller.championship.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChampionshipFragment_MembersInjector implements MembersInjector<ChampionshipFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ChampionshipFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(ChampionshipFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns the package-private field directly, and is static so it can be called with a bus
   * already in hand, without a provider.
   */
  public static void injectEventBus(ChampionshipFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
