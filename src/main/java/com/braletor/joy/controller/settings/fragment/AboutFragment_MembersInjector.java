/*
 * Writes the given EventBus directly into AboutFragment's package-private eventBus field.
 */
package com.braletor.joy.controller.settings.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class AboutFragment_MembersInjector {
  public static void injectEventBus(AboutFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
