/*
 * Fills MatchFragment's event bus and Gson fields with direct assignments. The two setters are
 * independent and may run in either order.
 */
package com.braletor.joy.controller.match.fragment;

import com.google.gson.Gson;
import dagger.MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class MatchFragmentInjector {
  public static void injectEventBus(MatchFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(MatchFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
