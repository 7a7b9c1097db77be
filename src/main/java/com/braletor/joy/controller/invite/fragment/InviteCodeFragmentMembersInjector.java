/*
 * Dagger members injector for InviteCodeFragment. injectMembers takes an EventBus from the
 * provider on each call and passes it to the static injectEventBus, which assigns the fragment's
 * package-visible eventBus field.
 */
package com.braletor.joy.controller.invite.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InviteCodeFragmentMembersInjector
    implements MembersInjector<InviteCodeFragment> {
  private final Provider<EventBus> eventBusProvider;

  public InviteCodeFragmentMembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(InviteCodeFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(InviteCodeFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
