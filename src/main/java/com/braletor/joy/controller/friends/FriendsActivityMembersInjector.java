package com.braletor.joy.controller.friends;

import dagger.b;

import org.greenrobot.eventbus.c;

public final class FriendsActivityMembersInjector implements b<FriendsActivity> {

  /**
   * Assigns the field directly, so eventBus in FriendsActivity must stay non-private.
   */
  public static void injectEventBus(FriendsActivity instance, c eventBus) {
    instance.eventBus = eventBus;
  }
}
