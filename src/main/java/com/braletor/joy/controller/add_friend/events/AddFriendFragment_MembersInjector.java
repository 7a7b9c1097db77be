/*
 * Assigns an EventBus into AddFriendFragment's package-visible field, the one its getEventBus
 * returns.
 */
package com.braletor.joy.controller.add_friend.events;


import org.greenrobot.eventbus.EventBus;

public final class AddFriendFragment_MembersInjector {
    public static void injectEventBus(AddFriendFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
