/*
 * Assigns the given EventBus to the activity's package-visible injected field.
 */
package com.braletor.joy.controller.add_friend;


import org.greenrobot.eventbus.EventBus;

public final class AddFriendActivityMembersInjector {

    public static void injectEventBus(AddFriendActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
