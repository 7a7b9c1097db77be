/*
 * Assigns the given EventBus into MatchingFragment's eventBus field, which getEventBus later
 * returns.
 */
package com.braletor.joy.controller.match.fragment;

import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class MatchingFragmentInjector {
  public static void injectEventBus(MatchingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
