package com.braletor.joy.controller.settings.fragment;

import com.braletor.joy.widget.EnergyCycleWindow;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes the injected EventBus and EnergyCycleWindow directly into SettingsFragment's
 * package-private fields, one static method per field.
 */
public final class SettingsFragment_MembersInjector {

  public static void injectEventBus(SettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Fills floatWindowHelper, which both the switch listener and onActivityResult use to show or
   * hide the overlay.
   */
  public static void injectOverlayWidget(
      SettingsFragment instance, EnergyCycleWindow floatWindowHelper) {
    instance.floatWindowHelper = floatWindowHelper;
  }
}
