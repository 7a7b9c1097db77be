/*
 * Static helpers that assign MainActivity's two injected fields, the event bus and the floating
 * window, directly on a given instance.
 */
package com.braletor.joy.controller.main;

import com.braletor.joy.widget.EnergyCycleWindow;

import org.greenrobot.eventbus.EventBus;

public final class MainActivityMembersInjector {
  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectOverlayWidget(MainActivity instance, EnergyCycleWindow floatWindow) {
    instance.floatWindow = floatWindow;
  }
}
