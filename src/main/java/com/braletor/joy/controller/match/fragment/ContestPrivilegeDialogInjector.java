/*
 * Assigns an EventBus into ContestPrivilegeDialog's eventBus field so the dialog can use it.
 */
package com.braletor.joy.controller.match.fragment;

import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class ContestPrivilegeDialogInjector {
  public static void injectEventBus(ContestPrivilegeDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
