/*
 * Writes the event bus into FriendsFragment's package-visible field, so both classes must share a
 * package.
 */
package com.braletor.joy.controller.friends.fragment;

import org.greenrobot.eventbus.EventBus;

public final class FriendsFragmentMembersInjector {

  public static void injectEventBus(FriendsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

}
