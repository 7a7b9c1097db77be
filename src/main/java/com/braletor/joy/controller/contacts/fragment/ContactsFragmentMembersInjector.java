/*
 * Writes the injected EventBus straight into the package-private field of ContactsFragment.
 */
package com.braletor.joy.controller.contacts.fragment;


import org.greenrobot.eventbus.EventBus;

public final class ContactsFragmentMembersInjector {

  public static void injectEventBus(ContactsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
