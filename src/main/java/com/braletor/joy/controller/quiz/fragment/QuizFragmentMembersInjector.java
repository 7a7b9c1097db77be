/*
 * Sets QuizFragment's eventBus field from an EventBus provider when Dagger injects the fragment.
 */
package com.braletor.joy.controller.quiz.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class QuizFragmentMembersInjector implements MembersInjector<QuizFragment> {
  private final Provider<EventBus> eventBusProvider;

  public QuizFragmentMembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(QuizFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static, so the field can be assigned without building a provider-backed instance.
   */
  public static void injectEventBus(QuizFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
