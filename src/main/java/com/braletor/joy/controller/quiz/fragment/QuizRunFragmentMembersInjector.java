/*
 * Sets QuizRunFragment's event bus and ad reward repository fields from their providers when the
 * fragment is injected.
 */
package com.braletor.joy.controller.quiz.fragment;

import com.braletor.joy.repository.AdRewardRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one provider per injected field; nothing is fetched from them until injectMembers runs.
 */
public final class QuizRunFragmentMembersInjector implements MembersInjector<QuizRunFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AdRewardRepository> adRewardRepositoryProvider;

  public QuizRunFragmentMembersInjector(Provider<EventBus> eventBusProvider,
      Provider<AdRewardRepository> adRewardRepositoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.adRewardRepositoryProvider = adRewardRepositoryProvider;
  }

  /**
   * The event bus is assigned before the ad reward repository, each taken from its provider at
   * this call.
   */
  @Override
  public void injectMembers(QuizRunFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectAdRewardRepository(instance, adRewardRepositoryProvider.get());
  }

  public static void injectEventBus(QuizRunFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Static, so code holding a repository can assign it directly without going through a provider.
   */
  public static void injectAdRewardRepository(QuizRunFragment instance,
      AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }
}
