/*
 * Sets the eventBus field of HappyChallengeProcessFragment from a Dagger provider. That field must
 * be reachable from this package for the direct assignment.
 */
package com.braletor.joy.controller.happy_challenge.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HappyChallengeProcessFragment_MembersInjector
  implements MembersInjector<HappyChallengeProcessFragment> {
  private final Provider<EventBus> eventBusProvider;

  public HappyChallengeProcessFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(HappyChallengeProcessFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(HappyChallengeProcessFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
