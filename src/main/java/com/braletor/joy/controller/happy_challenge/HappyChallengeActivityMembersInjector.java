/*
 * Sets the activity's package-private event bus field directly.
 */
package com.braletor.joy.controller.happy_challenge;


import org.greenrobot.eventbus.EventBus;

public final class HappyChallengeActivityMembersInjector {

    public static void injectEventBus(HappyChallengeActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
