package com.braletor.joy.controller.contacts.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class ContactsFragmentMembersInjector implements MembersInjector<ContactsFragment> {

  public static void injectEventBus(ContactsFragment instance, EventBus eventBus) {
    // Writes the field directly, so eventBus must stay non-private.
    instance.eventBus = eventBus;
  }
}
