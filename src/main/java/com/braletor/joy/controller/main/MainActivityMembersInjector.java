package com.braletor.joy.controller.main;

import com.braletor.joy.widget.EnergyCycleWindow;

import dagger.b;

import org.greenrobot.eventbus.EventBus;

public final class MainActivityMembersInjector implements b<MainActivity> {
  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFloatWindow(MainActivity instance, EnergyCycleWindow floatWindow) {
    instance.floatWindow = floatWindow;
  }
}
