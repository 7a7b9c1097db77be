package com.braletor.joy.controller.joy_match;

import dagger.b;

import org.greenrobot.eventbus.c;

public final class JoyMatchActivityMembersInjector implements b<JoyMatchActivity> {
    /**
     * Assigns the field directly, so eventBus must stay non-private.
     */
    public static void injectEventBus(JoyMatchActivity instance, c eventBus) {
        instance.eventBus = eventBus;
    }
}
