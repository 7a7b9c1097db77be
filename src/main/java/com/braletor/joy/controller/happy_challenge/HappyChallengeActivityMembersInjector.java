package com.braletor.joy.controller.happy_challenge;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class HappyChallengeActivityMembersInjector
    implements MembersInjector<HappyChallengeActivity> {

    /**
     * Writes the field directly, so eventBus cannot be private.
     */
    public static void injectEventBus(HappyChallengeActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
