package com.braletor.joy.controller.play_game.fragment;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class GameVoiceFragmentInjector implements MembersInjector<GameVoiceFragment> {
  public static void injectEventBus(GameVoiceFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
