/*
 * Static setters, each assigning one dependency to a PlayGameFragment field: the event bus, the
 * JSON converter, the ad reward repository and the loading controller.
 */
package com.braletor.joy.controller.play_game.fragment;

import com.google.gson.Gson;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.EnergyCycleWindow;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class PlayGameFragmentInjector {
  public static void injectEventBus(PlayGameFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(PlayGameFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectAdRewardRepository(PlayGameFragment instance,
      AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }

  /**
   * The EnergyCycleWindow becomes gameLoadingController, whose timer the fragment starts, resets
   * and flushes in contest mode.
   */
  public static void injectGameLoadingController(PlayGameFragment instance,
      EnergyCycleWindow gameLoadingController) {
    instance.gameLoadingController = gameLoadingController;
  }
}
