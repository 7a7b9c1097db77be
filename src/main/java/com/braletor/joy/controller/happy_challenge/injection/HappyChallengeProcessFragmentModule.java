/*
 * Declares a Dagger subcomponent, scoped with PerActivity, that fills the @Inject fields of
 * HappyChallengeProcessFragment, such as its event bus. It comes with an AndroidInjector builder,
 * and the module lists it so a parent component can install it.
 */
package com.braletor.joy.controller.happy_challenge.injection;

import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeProcessFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = HappyChallengeProcessFragmentModule.HappyChallengeProcessFragmentSubcomponent.class)
public abstract class HappyChallengeProcessFragmentModule {

    @PerActivity
    @Subcomponent
    public interface HappyChallengeProcessFragmentSubcomponent
        extends AndroidInjector<HappyChallengeProcessFragment> {

        @Subcomponent.Builder
        abstract class HappyChallengeProcessFragmentSubcomponentBuilder
            extends AndroidInjector.Builder<HappyChallengeProcessFragment> {
        }
    }
}
