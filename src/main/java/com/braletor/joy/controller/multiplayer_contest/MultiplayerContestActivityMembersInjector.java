/*
 * Sets the activity's two injected fields from providers. injectMembers calls get on each provider
 * once per instance, the event bus first and then the ad repository, and hands each value to a
 * static setter. The setters write the package-private fields directly, so those fields cannot
 * become private without breaking this class.
 */
package com.braletor.joy.controller.multiplayer_contest;

import com.braletor.joy.repository.AdRewardRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MultiplayerContestActivityMembersInjector
    implements MembersInjector<MultiplayerContestActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AdRewardRepository> adRewardRepositoryProvider;

  public MultiplayerContestActivityMembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<AdRewardRepository> adRewardRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.adRewardRepositoryProvider = adRewardRepositoryProvider;
  }

  /**
   * Each call asks the providers again, so whether two activities share an instance depends on how
   * the providers are scoped.
   */
  @Override
  public void injectMembers(MultiplayerContestActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectAdRewardRepository(instance, adRewardRepositoryProvider.get());
  }

  public static void injectEventBus(MultiplayerContestActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAdRewardRepository(
      MultiplayerContestActivity instance, AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }
}
