/*
 * Assigns the given EventBus directly to the eventBus field of the HomeFragment instance passed
 * in.
 */
package com.braletor.joy.controller.main.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class HomeFragment_MembersInjector {
  public static void injectEventBus(HomeFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
