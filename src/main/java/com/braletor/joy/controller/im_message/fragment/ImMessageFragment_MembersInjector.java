/*
 * Static setters that fill a fragment's event bus, location provider and ad reward repository
 * fields by direct assignment, so those fields must be visible in this package and are set after
 * the fragment already exists.
 */
package com.braletor.joy.controller.im_message.fragment;

import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.location.CurrentLocationProvider;

import org.greenrobot.eventbus.EventBus;

public final class ImMessageFragment_MembersInjector {

  public static void injectEventBus(ImMessageFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLocationProvider(ImMessageFragment instance, CurrentLocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectAdRewardRepository(ImMessageFragment instance, AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }
}
