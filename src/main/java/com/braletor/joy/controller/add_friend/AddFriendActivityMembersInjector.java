package com.braletor.joy.controller.add_friend;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class AddFriendActivityMembersInjector implements MembersInjector<AddFriendActivity> {

    /**
     * Writes the package-private field directly. That is why eventBus is not private.
     */
    public static void injectEventBus(AddFriendActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
