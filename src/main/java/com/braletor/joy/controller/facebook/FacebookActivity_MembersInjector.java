/*
 * A Dagger injector that fills FacebookActivity's eventBus field from its provider; the field is
 * package-private, so the static helper in the same package can assign it directly.
 */
package com.braletor.joy.controller.facebook;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FacebookActivity_MembersInjector implements MembersInjector<FacebookActivity> {
  @Override
  public void injectMembers(FacebookActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  private final Provider<EventBus> eventBusProvider;

  public FacebookActivity_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static void injectEventBus(FacebookActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
