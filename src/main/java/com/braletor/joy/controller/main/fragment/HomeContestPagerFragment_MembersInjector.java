/*
 * Assigns the given EventBus to a HomeContestPagerFragment's package-private eventBus field, which
 * getEventBus returns.
 */
package com.braletor.joy.controller.main.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class HomeContestPagerFragment_MembersInjector {
  public static void injectEventBus(HomeContestPagerFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
