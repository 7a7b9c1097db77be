/*
 * Assigns the injected EventBus directly to the activity's package-visible field, which
 * getEventBus returns.
 */
package com.braletor.joy.controller.play_game;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class PlayGameActivity_MembersInjector {
  public static void injectEventBus(PlayGameActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
