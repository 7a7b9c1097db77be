package com.braletor.joy.controller.location_select.fragment;

import dagger.b;

/**
 * Writes the field directly, so eventBus must stay non-private.
 */
public final class LocationSelectFragmentMembersInjector implements b<LocationSelectFragment> {


    public static void injectEventBus(LocationSelectFragment instance,
                                      org.greenrobot.eventbus.c eventBus) {
        instance.eventBus = eventBus;
    }
}
