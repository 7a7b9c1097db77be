/*
 * Static setters that assign SelectContestActivity's three @Inject fields. They write the
 * package-private fields directly, so this class must stay in that package.
 */
package com.braletor.joy.controller.select_contest;

import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.location.CurrentLocationProvider;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class SelectContestActivityMembersInjector {
  /**
   * The bus set here is what getEventBus returns to the base activity.
   */
  public static void injectEventBus(SelectContestActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLocationHelper(SelectContestActivity instance,
      CurrentLocationProvider locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectAdRewardRepository(SelectContestActivity instance,
      AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }
}
