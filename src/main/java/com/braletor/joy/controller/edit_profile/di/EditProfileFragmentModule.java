/*
 * Declares the PerActivity-scoped subcomponent that injects EditProfileFragment. Its Builder
 * creates an injector for each fragment instance, parallel to the activity module.
 */
package com.braletor.joy.controller.edit_profile.di;

import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;

@dagger.Module(subcomponents = EditProfileFragmentModule.EditProfileFragmentSubcomponent.class)
public abstract class EditProfileFragmentModule {

    @Subcomponent
    @PerActivity
    public interface EditProfileFragmentSubcomponent extends dagger.android.AndroidInjector<EditProfileFragment> {
        @Subcomponent.Builder
        abstract class Builder extends dagger.android.AndroidInjector.Builder<EditProfileFragment> {
        }
    }
}
