/*
 * Writes the EventBus into CashMatchActivity's package-visible field, letting injection code set
 * it directly.
 */
package com.braletor.joy.controller.cash_match;


import org.greenrobot.eventbus.EventBus;

public final class CashMatchActivityMembersInjector {
  public static void injectEventBus(CashMatchActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
