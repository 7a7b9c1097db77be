/*
 * Declares a Dagger module whose one member is the PerActivity-scoped InviteActivity subcomponent.
 * Its AndroidInjector builder lets dagger.android create the injector that fills InviteActivity's
 * @Inject fields.
 */
package com.braletor.joy.controller.invite.di;

import com.braletor.joy.controller.invite.InviteActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {
        InviteActivityModule.InviteActivitySubcomponent.class })
public abstract class InviteActivityModule {

    @PerActivity
    @Subcomponent
    public interface InviteActivitySubcomponent
            extends AndroidInjector<InviteActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InviteActivity> {

        }
    }

}
