/*
 * Declares a per-activity Dagger subcomponent whose AndroidInjector fills MatchFragment's @Inject
 * members; the nested Builder lets dagger.android create one for each fragment instance.
 */
package com.braletor.joy.controller.match.injection;

import com.braletor.joy.controller.match.fragment.MatchFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MatchFragmentModule.MatchFragmentSubcomponent.class)
public abstract class MatchFragmentModule {
    @PerActivity
    @Subcomponent
    public interface MatchFragmentSubcomponent extends AndroidInjector<MatchFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MatchFragment> {
        }
    }
}
