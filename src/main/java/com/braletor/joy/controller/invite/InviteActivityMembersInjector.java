/*
 * Sets InviteActivity's eventBus field for Dagger. injectMembers asks the provider for an EventBus
 * on each call and hands it to the static injectEventBus, which just assigns the field.
 */
package com.braletor.joy.controller.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InviteActivityMembersInjector implements MembersInjector<InviteActivity> {
  private final Provider<EventBus> eventBusProvider;

  public InviteActivityMembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(InviteActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
