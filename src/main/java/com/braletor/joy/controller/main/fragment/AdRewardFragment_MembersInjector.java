/*
 * Static helpers that assign an EventBus and an AdRewardRepository straight onto a MainFragment's
 * fields, each replacing whatever the field held before.
 */
package com.braletor.joy.controller.main.fragment;

import com.braletor.joy.repository.AdRewardRepository;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class AdRewardFragment_MembersInjector {
  public static void injectEventBus(MainFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAdRewardRepository(MainFragment instance,
      AdRewardRepository rewardRepository) {
    instance.rewardRepository = rewardRepository;
  }
}
