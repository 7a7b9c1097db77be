package com.braletor.joy.controller.settings.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class SelectLanguageFragment_MembersInjector {

  /**
   * Writes the given EventBus directly into SelectLanguageFragment's package-private eventBus
   * field.
   */
  public static void injectEventBus(SelectLanguageFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
