/*
 * Sets the injected EventBus directly on a GodViewMenuFragment's package-private field, so this
 * class must stay in that package.
 */
package com.braletor.joy.controller.god_view.fragment;

import org.greenrobot.eventbus.EventBus;

public final class GodViewMenuFragmentMembersInjector {

    public static void injectEventBus(GodViewMenuFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
