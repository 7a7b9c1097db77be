/*
 * Declares the dependency-injection subcomponent that injects EditProfileActivity. It is scoped
 * with PerActivity, so scoped objects live as long as one activity instance. The Builder lets the
 * injector be created per activity.
 */
package com.braletor.joy.controller.edit_profile.di;

import com.braletor.joy.controller.edit_profile.EditProfileActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;

@dagger.Module(subcomponents = EditProfileActivityModule.EditProfileActivitySubcomponent.class)
public abstract class EditProfileActivityModule {

    @Subcomponent
    @PerActivity
    public interface EditProfileActivitySubcomponent extends dagger.android.AndroidInjector<EditProfileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends dagger.android.AndroidInjector.Builder<EditProfileActivity> {
        }
    }
}
