/*
 * Static setter that assigns TrainingFragment's package-private @Inject eventBus field, the bus
 * that getEventBus returns.
 */
package com.braletor.joy.controller.training.fragment;


import org.greenrobot.eventbus.EventBus;

public final class TrainingFragmentMembersInjector {
    
    @SuppressWarnings("PublicField")
    public static void injectEventBus(TrainingFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
