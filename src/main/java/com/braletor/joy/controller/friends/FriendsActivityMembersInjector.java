/*
 * Sets the injected EventBus directly into FriendsActivity's package-visible field.
 */
package com.braletor.joy.controller.friends;


import org.greenrobot.eventbus.EventBus;

public final class FriendsActivityMembersInjector {

  public static void injectEventBus(FriendsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
