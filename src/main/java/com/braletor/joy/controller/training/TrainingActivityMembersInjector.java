package com.braletor.joy.controller.training;

import com.braletor.joy.repository.AdRewardRepository;

import org.greenrobot.eventbus.EventBus;

/**
 * Assigns fields directly, so they must stay non-private and in this package.
 */
public final class TrainingActivityMembersInjector {
  public static void injectEventBus(TrainingActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAdRewardRepository(TrainingActivity instance,
      AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }
}
