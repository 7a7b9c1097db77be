/*
 * Assigns the injected EventBus directly into ImMessageActivity's package-visible field.
 */
package com.braletor.joy.controller.im_message;


import org.greenrobot.eventbus.EventBus;

public final class ImMessageActivityMembersInjector {
  public static void injectEventBus(ImMessageActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
