package com.braletor.joy.controller.add_friend.events;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class AddFriendFragment_MembersInjector implements MembersInjector<AddFriendFragment> {
    public static void injectEventBus(AddFriendFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
