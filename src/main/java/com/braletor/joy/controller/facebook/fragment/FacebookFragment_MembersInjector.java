/*
 * A Dagger injector that fills FacebookFragment's package-private eventBus and gson fields, in
 * that order, each from its own provider at injection time. The static helpers allow either field
 * to be assigned on its own.
 */
package com.braletor.joy.controller.facebook.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FacebookFragment_MembersInjector implements MembersInjector<FacebookFragment> {
  @Override
  public void injectMembers(FacebookFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Gson> gsonProvider;

  public FacebookFragment_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  public static void injectEventBus(FacebookFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(FacebookFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
