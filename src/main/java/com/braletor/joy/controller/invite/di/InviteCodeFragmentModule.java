/*
 * Registers a PerActivity-scoped Dagger subcomponent for InviteCodeFragment. Its AndroidInjector
 * builder lets dagger.android build the injector that sets the fragment's @Inject eventBus field
 * when the fragment is injected.
 */
package com.braletor.joy.controller.invite.di;

import com.braletor.joy.controller.invite.fragment.InviteCodeFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {
        InviteCodeFragmentModule.InviteCodeFragmentSubcomponent.class })
public abstract class InviteCodeFragmentModule {

    @PerActivity
    @Subcomponent
    public interface InviteCodeFragmentSubcomponent
            extends AndroidInjector<InviteCodeFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InviteCodeFragment> {

        }
    }

}
