/*
 * Writes an EventBus into ChatControllerFragment's package-visible eventBus field, so the fragment
 * can be given its bus from outside.
 */
package com.braletor.joy.controller.main.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class ChatControllerFragmentMembersInjector {
  public static void injectEventBus(ChatControllerFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
