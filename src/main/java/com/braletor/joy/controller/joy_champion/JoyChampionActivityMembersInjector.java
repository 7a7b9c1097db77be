/*
 * Dagger members injector for JoyChampionActivity. injectMembers takes an EventBus from the
 * provider on each call and passes it to the static injectEventBus, which only assigns the
 * activity's eventBus field.
 */
package com.braletor.joy.controller.joy_champion;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class JoyChampionActivityMembersInjector
    implements MembersInjector<JoyChampionActivity> {
  private final Provider<EventBus> eventBusProvider;

  public JoyChampionActivityMembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(JoyChampionActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(JoyChampionActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
