package com.braletor.joy.controller.add_friend.events;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class SearchUserFragment_MembersInjector implements MembersInjector<SearchUserFragment> {
    public static void injectEventBus(SearchUserFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
