/*
 * Sets EditProfileFragment's package-visible eventBus field during injection.
 */
package com.braletor.joy.controller.edit_profile.fragment;

import org.greenrobot.eventbus.EventBus;

public final class EditProfileFragment_MembersInjector {

    public static void injectEventBus(EditProfileFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
