package com.braletor.joy.controller.god_view.fragment;

import org.greenrobot.eventbus.EventBus;

public final class LocalGameFragmentMembersInjector implements dagger.b<LocalGameFragment> {

    public static void injectEventBus(LocalGameFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
