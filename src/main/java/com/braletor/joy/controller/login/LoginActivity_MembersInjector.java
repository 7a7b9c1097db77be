/*
 * Assigns the EventBus into LoginActivity's field, which is why that field is package-visible
 * rather than private.
 */
package com.braletor.joy.controller.login;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class LoginActivity_MembersInjector {

  public static void injectEventBus(LoginActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
