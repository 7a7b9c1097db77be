/*
 * Assigns the event bus straight to the activity's package-visible field, so it must sit in that
 * package.
 */
package com.braletor.joy.controller.location_select;

public final class LocationSelectActivityMembersInjector {

    public static void injectEventBus(LocationSelectActivity instance,
                                      org.greenrobot.eventbus.EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
