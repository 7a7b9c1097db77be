/*
 * Declares a Dagger subcomponent, scoped with PerActivity, that injects HappyChallengeActivity. It
 * comes with an AndroidInjector builder for creating it, and the module lists it so a parent
 * component can install it.
 */
package com.braletor.joy.controller.happy_challenge.injection;

import com.braletor.joy.controller.happy_challenge.HappyChallengeActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = HappyChallengeActivityModule.HappyChallengeActivitySubcomponent.class)
public abstract class HappyChallengeActivityModule {

    @PerActivity
    @Subcomponent
    public interface HappyChallengeActivitySubcomponent
        extends AndroidInjector<HappyChallengeActivity> {

        @Subcomponent.Builder
        abstract class HappyChallengeActivitySubcomponentBuilder
            extends AndroidInjector.Builder<HappyChallengeActivity> {
        }
    }
}
