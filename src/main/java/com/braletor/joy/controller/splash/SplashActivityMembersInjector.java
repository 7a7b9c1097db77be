/*
 * Fills SplashActivity's injected fields. injectMembers takes one value from each provider and
 * hands it to the matching static setter, which assigns the package-private field directly. The
 * static setters also let a caller set one field with a value of its own.
 */
package com.braletor.joy.controller.splash;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Gson> gsonProvider;

  public SplashActivityMembersInjector(Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectEventBus(SplashActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(SplashActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
