/*
 * Static setters write a CurrentLocationProvider and an EventBus straight into TopNotifyFragment's
 * package-private @Inject fields, storing whatever is passed without checks.
 */
package com.braletor.joy.push;

import com.braletor.joy.widget.location.CurrentLocationProvider;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class TopNotifyFragmentMembersInjector {

    public static void injectLocationHelper(TopNotifyFragment instance, CurrentLocationProvider locationHelper) {
        instance.locationHelper = locationHelper;
    }

    public static void injectEventBus(TopNotifyFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

}
