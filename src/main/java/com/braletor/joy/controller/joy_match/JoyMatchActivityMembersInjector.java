/*
 * Assigns the event bus into JoyMatchActivity's package-visible field, which getEventBus then
 * returns.
 */
package com.braletor.joy.controller.joy_match;


import org.greenrobot.eventbus.EventBus;

public final class JoyMatchActivityMembersInjector {
    public static void injectEventBus(JoyMatchActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
