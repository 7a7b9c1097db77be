/*
 * Stores the given EventBus in a LoginPhoneFragment's eventBus field for injection.
 */
package com.braletor.joy.controller.login.fragment;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

public final class LoginPhoneFragmentMembersInjector {
  public static void injectEventBus(LoginPhoneFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
