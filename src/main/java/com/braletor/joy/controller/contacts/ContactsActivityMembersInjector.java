/*
 * Writes the injected EventBus straight into the package-private field of ContactsActivity.
 */
package com.braletor.joy.controller.contacts;


import org.greenrobot.eventbus.EventBus;

public final class ContactsActivityMembersInjector {

  public static void injectEventBus(ContactsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
