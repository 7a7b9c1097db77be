/*
 * Sets the eventBus field directly on a given UpgradeActivity instance, for field injection.
 */
package com.braletor.joy.controller.upgrade;

import org.greenrobot.eventbus.EventBus;

public final class UpgradeActivity_MembersInjector {

  public static void injectEventBus(UpgradeActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
