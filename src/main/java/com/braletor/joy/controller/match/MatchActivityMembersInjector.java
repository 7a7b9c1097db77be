/*
 * Static setters that assign MatchActivity's two @Inject fields directly, which only compiles
 * while those fields stay non-private.
 */
package com.braletor.joy.controller.match;

import com.braletor.joy.repository.AdRewardRepository;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class MatchActivityMembersInjector {
  public static void injectEventBus(MatchActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAdRewardRepository(MatchActivity instance,
      AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }
}
