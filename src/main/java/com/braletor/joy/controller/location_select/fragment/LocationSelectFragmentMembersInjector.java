/*
 * Assigns the event bus straight to the fragment's package-visible field, so it must sit in the
 * fragment's package.
 */
package com.braletor.joy.controller.location_select.fragment;

public final class LocationSelectFragmentMembersInjector {


    public static void injectEventBus(LocationSelectFragment instance,
                                      org.greenrobot.eventbus.EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
