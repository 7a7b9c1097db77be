/*
 * Writes the event bus into GodViewActivity's package-visible field, so both classes must share a
 * package.
 */
package com.braletor.joy.controller.god_view;


import org.greenrobot.eventbus.EventBus;

public final class GodViewActivityMembersInjector {

  public static void injectEventBus(GodViewActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

}
