/*
 * Assigns an EventBus into a CashConvertDialog's package-visible eventBus field, so the dialog can
 * be given its bus from outside.
 */
package com.braletor.joy.controller.main.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class CashConvertDialogMembersInjector {
  public static void injectEventBus(CashConvertDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
