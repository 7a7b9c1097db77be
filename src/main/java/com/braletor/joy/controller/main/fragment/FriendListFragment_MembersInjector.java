/*
 * Assigns the given EventBus to a FriendListFragment's package-private eventBus field, which
 * getEventBus then returns.
 */
package com.braletor.joy.controller.main.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class FriendListFragment_MembersInjector {
  public static void injectEventBus(FriendListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
