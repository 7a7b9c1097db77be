/*
 * Assigns the injected EventBus to LocalGameFragment's package-private field, so both classes must
 * share this package.
 */
package com.braletor.joy.controller.god_view.fragment;

import org.greenrobot.eventbus.EventBus;

public final class LocalGameFragmentMembersInjector {

    public static void injectEventBus(LocalGameFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
