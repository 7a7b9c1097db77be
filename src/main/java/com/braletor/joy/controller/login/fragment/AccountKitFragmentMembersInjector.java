/*
 * Writes the supplied EventBus into the eventBus field of an AccountKitFragment, as a dependency
 * injection step.
 */
package com.braletor.joy.controller.login.fragment;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

public final class AccountKitFragmentMembersInjector {
  public static void injectEventBus(AccountKitFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
