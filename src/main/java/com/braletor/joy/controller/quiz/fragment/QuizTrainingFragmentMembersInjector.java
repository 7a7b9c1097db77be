/*
 * Sets QuizTrainingFragment's ad reward repository and event bus fields from their providers when
 * the fragment is injected.
 */
package com.braletor.joy.controller.quiz.fragment;

import com.braletor.joy.repository.AdRewardRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Constructor arguments come in the order repository then event bus, which is also the order
 * injectMembers assigns them.
 */
public final class QuizTrainingFragmentMembersInjector implements MembersInjector<QuizTrainingFragment> {
  private final Provider<AdRewardRepository> adRewardRepositoryProvider;
  private final Provider<EventBus> eventBusProvider;

  public QuizTrainingFragmentMembersInjector(Provider<AdRewardRepository> adRewardRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.adRewardRepositoryProvider = adRewardRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Both values are obtained from their providers at this call, so each injected fragment gets
   * whatever instance the providers supply then.
   */
  @Override
  public void injectMembers(QuizTrainingFragment instance) {
    injectAdRewardRepository(instance, adRewardRepositoryProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAdRewardRepository(QuizTrainingFragment instance,
      AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }

  /**
   * Static, so the event bus can be assigned without building a provider-backed instance.
   */
  public static void injectEventBus(QuizTrainingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
