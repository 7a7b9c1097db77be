/*
 * Writes the supplied EventBus into a LoginProfileFragment's eventBus field for injection.
 */
package com.braletor.joy.controller.login.fragment;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

public final class LoginProfileFragmentMembersInjector {
  public static void injectEventBus(LoginProfileFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
