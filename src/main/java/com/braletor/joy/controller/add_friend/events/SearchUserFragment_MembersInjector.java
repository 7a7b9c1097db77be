/*
 * Assigns an EventBus into SearchUserFragment's package-visible field, the one its getEventBus
 * returns.
 */
package com.braletor.joy.controller.add_friend.events;


import org.greenrobot.eventbus.EventBus;

public final class SearchUserFragment_MembersInjector {
    public static void injectEventBus(SearchUserFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
