package com.braletor.joy.controller.edit_profile;

import dagger.b;

import org.greenrobot.eventbus.c;

/**
 * Sets eventBus directly, which is why that field is not private.
 */
public final class EditProfileActivityMembersInjector implements b<EditProfileActivity> {

    public static void injectEventBus(EditProfileActivity instance, c eventBus) {
        instance.eventBus = eventBus;
    }
}
