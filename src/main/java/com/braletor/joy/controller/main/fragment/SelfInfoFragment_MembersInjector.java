/*
 * Assigns the given EventBus to a SelfInfoFragment's package-private eventBus field, which
 * getEventBus then returns.
 */
package com.braletor.joy.controller.main.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class SelfInfoFragment_MembersInjector {
  public static void injectEventBus(SelfInfoFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
