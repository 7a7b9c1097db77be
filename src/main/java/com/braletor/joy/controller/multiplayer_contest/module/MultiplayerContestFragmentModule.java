/*
 * Declares the @PerActivity Dagger subcomponent that injects MultiplayerContestFragment through
 * AndroidInjector. It lists no modules of its own, so every binding the fragment needs has to come
 * from the parent component that installs this module.
 */
package com.braletor.joy.controller.multiplayer_contest.module;

import com.braletor.joy.controller.multiplayer_contest.fragment.MultiplayerContestFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MultiplayerContestFragmentModule.MultiplayerContestFragmentSubcomponent.class)
public abstract class MultiplayerContestFragmentModule {

    @PerActivity
    @Subcomponent
    public interface MultiplayerContestFragmentSubcomponent extends AndroidInjector<MultiplayerContestFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MultiplayerContestFragment> {
        }
    }
}
