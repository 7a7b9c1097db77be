/*
 * Assigns an event bus to the eventBus field of a GameVoiceFragment, the only member this static
 * helper sets.
 */
package com.braletor.joy.controller.play_game.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class GameVoiceFragmentInjector {
  public static void injectEventBus(GameVoiceFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
