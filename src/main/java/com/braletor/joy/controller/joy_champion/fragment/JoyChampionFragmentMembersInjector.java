/*
 * A Dagger members injector that fills JoyChampionFragment's two @Inject fields from providers.
 * Each injectMembers call takes one instance from each provider and assigns it through the static
 * helpers, which write the package-private fields directly.
 */
package com.braletor.joy.controller.joy_champion.fragment;

import com.braletor.joy.repository.AdRewardRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class JoyChampionFragmentMembersInjector
        implements MembersInjector<JoyChampionFragment> {

  /**
   * Providers are stored rather than their values, so every injectMembers call asks them again.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AdRewardRepository> adRewardRepositoryProvider;

  public JoyChampionFragmentMembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<AdRewardRepository> adRewardRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.adRewardRepositoryProvider = adRewardRepositoryProvider;
  }

  @Override
  public void injectMembers(JoyChampionFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectAdRewardRepository(instance, adRewardRepositoryProvider.get());
  }

  public static void injectEventBus(JoyChampionFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAdRewardRepository(
      JoyChampionFragment instance, AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }
}
