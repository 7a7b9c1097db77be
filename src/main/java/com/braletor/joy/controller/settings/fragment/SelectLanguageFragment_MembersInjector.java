package com.braletor.joy.controller.settings.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class SelectLanguageFragment_MembersInjector implements MembersInjector<SelectLanguageFragment> {

  public static void injectEventBus(SelectLanguageFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
