/*
 * Sets QuizReadyFragment's three injected fields (event bus, ad reward repository and location
 * provider) from their providers.
 */
package com.braletor.joy.controller.quiz.fragment;

import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.location.CurrentLocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Each provider is stored at construction time and queried only when injectMembers runs, so a
 * provider yielding new objects gives each injected fragment its own.
 */
public final class QuizReadyFragmentMembersInjector implements MembersInjector<QuizReadyFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AdRewardRepository> adRewardRepositoryProvider;
  private final Provider<CurrentLocationProvider> locationProviderProvider;

  public QuizReadyFragmentMembersInjector(Provider<EventBus> eventBusProvider,
      Provider<AdRewardRepository> adRewardRepositoryProvider,
      Provider<CurrentLocationProvider> locationProviderProvider) {
    this.eventBusProvider = eventBusProvider;
    this.adRewardRepositoryProvider = adRewardRepositoryProvider;
    this.locationProviderProvider = locationProviderProvider;
  }

  /**
   * The fields are assigned in a fixed order: event bus, then ad reward repository, then location
   * provider. Each value is taken from its provider at this call.
   */
  @Override
  public void injectMembers(QuizReadyFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectAdRewardRepository(instance, adRewardRepositoryProvider.get());
    injectLocationProvider(instance, locationProviderProvider.get());
  }

  /**
   * Like the other two setters, this writes one field directly and is static, so a caller can
   * assign a single dependency without a provider.
   */
  public static void injectEventBus(QuizReadyFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAdRewardRepository(QuizReadyFragment instance,
      AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }

  public static void injectLocationProvider(QuizReadyFragment instance,
      CurrentLocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
