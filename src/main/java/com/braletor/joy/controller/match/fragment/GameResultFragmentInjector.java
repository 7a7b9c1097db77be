/*
 * Assigns the given EventBus into GameResultFragment's eventBus field before the fragment uses it.
 */
package com.braletor.joy.controller.match.fragment;

import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class GameResultFragmentInjector {
  public static void injectEventBus(GameResultFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
