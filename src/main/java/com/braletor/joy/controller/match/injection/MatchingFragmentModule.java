/*
 * Declares a per-activity Dagger subcomponent whose AndroidInjector fills MatchingFragment's
 * @Inject members; the nested Builder lets dagger.android create one for each instance of that
 * fragment.
 */
package com.braletor.joy.controller.match.injection;

import com.braletor.joy.controller.match.fragment.MatchingFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MatchingFragmentModule.MatchingFragmentSubcomponent.class)
public abstract class MatchingFragmentModule {
    @PerActivity
    @Subcomponent
    public interface MatchingFragmentSubcomponent extends AndroidInjector<MatchingFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MatchingFragment> {
        }
    }
}
