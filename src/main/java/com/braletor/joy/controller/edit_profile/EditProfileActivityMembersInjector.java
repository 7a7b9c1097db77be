/*
 * Sets EditProfileActivity's package-visible eventBus field during injection.
 */
package com.braletor.joy.controller.edit_profile;

import org.greenrobot.eventbus.EventBus;

public final class EditProfileActivityMembersInjector {

    public static void injectEventBus(EditProfileActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
