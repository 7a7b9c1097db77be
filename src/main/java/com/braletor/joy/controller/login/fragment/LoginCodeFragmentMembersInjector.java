/*
 * Stores the given EventBus in the eventBus field of a LoginCodeFragment, setting that one field
 * per call.
 */
package com.braletor.joy.controller.login.fragment;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

public final class LoginCodeFragmentMembersInjector {
  public static void injectEventBus(LoginCodeFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
