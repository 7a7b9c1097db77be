package com.braletor.joy.controller.upgrade;

import org.greenrobot.eventbus.c;

public final class UpgradeActivity_MembersInjector implements dagger.b<UpgradeActivity> {

  public static void injectEventBus(UpgradeActivity instance, c eventBus) {
    instance.eventBus = eventBus;
  }
}
