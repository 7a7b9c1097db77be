/*
 * Static helpers, one per field, that assign the EventBus, OnlineManager and AdRewardRepository
 * into FriendPagerFragment's package-visible injected fields. initView hands onlineStatusManager
 * to FriendAdapter and builds the ad observer from adRewardRepository, so both fields need to be
 * set before initView runs.
 */
package com.braletor.joy.controller.friends.fragment;

import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.OnlineManager;

import org.greenrobot.eventbus.EventBus;

public final class FriendPagerFragmentMembersInjector {
  public static void injectEventBus(FriendPagerFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectOnlineStatusManager(FriendPagerFragment instance,
      OnlineManager onlineStatusManager) {
    instance.onlineStatusManager = onlineStatusManager;
  }

  public static void injectAdRewardRepository(FriendPagerFragment instance,
      AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }
}
