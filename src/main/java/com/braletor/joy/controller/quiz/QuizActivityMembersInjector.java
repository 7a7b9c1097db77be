/*
 * Assigns the injected EventBus directly to QuizActivity's package-private eventBus field.
 */
package com.braletor.joy.controller.quiz;


import org.greenrobot.eventbus.EventBus;

public final class QuizActivityMembersInjector {
  public static void injectEventBus(QuizActivity instance, EventBus eventBus) {
    //托管成员变量EventBus
    instance.eventBus = eventBus;
  }
}
