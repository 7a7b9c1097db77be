/*
 * Sets the WebViewFragment's eventBus, gson and adRewardRepository fields by direct assignment,
 * with one static method per field. Each call overwrites its field, so the fragment holds whatever
 * value was injected last.
 */
package com.braletor.joy.controller.web_view.fragment;

import com.google.gson.Gson;
import com.braletor.joy.repository.AdRewardRepository;

import org.greenrobot.eventbus.EventBus;

public final class WebViewFragmentMembersInjector {
  public static void injectEventBus(WebViewFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(WebViewFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectAdRewardRepository(WebViewFragment instance,
      AdRewardRepository adRewardRepository) {
    instance.adRewardRepository = adRewardRepository;
  }
}
