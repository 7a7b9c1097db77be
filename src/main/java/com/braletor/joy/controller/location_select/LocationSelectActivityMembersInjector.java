package com.braletor.joy.controller.location_select;

import dagger.b;

/**
 * Writes the field directly, so eventBus must stay non-private.
 */
public final class LocationSelectActivityMembersInjector implements b<LocationSelectActivity> {

    public static void injectEventBus(LocationSelectActivity instance,
                                      org.greenrobot.eventbus.c eventBus) {
        instance.eventBus = eventBus;
    }
}
