/*
 * Declares a Dagger subcomponent, scoped with PerActivity, that injects HappyChallengeFragment. It
 * comes with an AndroidInjector builder for creating it, and the module lists it so a parent
 * component can install it.
 */
package com.braletor.joy.controller.happy_challenge.injection;

import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = HappyChallengeFragmentModule.HappyChallengeFragmentSubcomponent.class)
public abstract class HappyChallengeFragmentModule {

    @PerActivity
    @Subcomponent
    public interface HappyChallengeFragmentSubcomponent
        extends AndroidInjector<HappyChallengeFragment> {

        @Subcomponent.Builder
        abstract class HappyChallengeFragmentSubcomponentBuilder
            extends AndroidInjector.Builder<HappyChallengeFragment> {
        }
    }
}
