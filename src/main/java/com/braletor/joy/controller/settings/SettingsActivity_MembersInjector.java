/*
 * Writes the given EventBus directly into SettingsActivity's package-private eventBus field.
 */
package com.braletor.joy.controller.settings;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class SettingsActivity_MembersInjector {

  public static void injectEventBus(SettingsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
