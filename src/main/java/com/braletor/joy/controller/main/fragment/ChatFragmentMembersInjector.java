/*
 * Three static setters write the event bus, the Gson instance and the OnlineManager into
 * ChatFragment's package-visible fields, one field each, so these dependencies can be supplied
 * from outside the fragment.
 */
package com.braletor.joy.controller.main.fragment;

import com.google.gson.Gson;
import com.braletor.joy.utils.OnlineManager;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class ChatFragmentMembersInjector {
  public static void injectEventBus(ChatFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGson(ChatFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectConversationHelper(ChatFragment instance,
      OnlineManager conversationHelper) {
    instance.conversationHelper = conversationHelper;
  }
}
