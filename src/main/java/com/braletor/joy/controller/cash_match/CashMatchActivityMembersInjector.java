package com.braletor.joy.controller.cash_match;

import dagger.b;

import org.greenrobot.eventbus.c;

public final class CashMatchActivityMembersInjector implements b<CashMatchActivity> {
  /**
   * Sets the field that getEventBus() returns for this activity.
   */
  public static void injectEventBus(CashMatchActivity instance, c eventBus) {
    instance.eventBus = eventBus;
  }
}
