/*
 * Sets the fragment's one injected field, eventBus, from a provider. injectMembers asks the
 * provider once per instance, and the static setter writes the package-private field directly, so
 * that field has to stay visible to this package.
 */
package com.braletor.joy.controller.multiplayer_contest.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MultiFightResultFragmentMembersInjector
    implements MembersInjector<MultiFightResultFragment> {
  private final Provider<EventBus> eventBusProvider;

  public MultiFightResultFragmentMembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(MultiFightResultFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(MultiFightResultFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
