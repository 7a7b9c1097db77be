/*
 * Declares the @PerActivity Dagger subcomponent that injects MultiplayerContestActivity through
 * AndroidInjector. It lists no modules, so the EventBus and AdRewardRepository bindings have to
 * come from the parent component that installs this module.
 */
package com.braletor.joy.controller.multiplayer_contest.module;

import com.braletor.joy.controller.multiplayer_contest.MultiplayerContestActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MultiplayerContestActivityModule.MultiplayerContestActivitySubcomponent.class)
public abstract class MultiplayerContestActivityModule {

    @PerActivity
    @Subcomponent
    public interface MultiplayerContestActivitySubcomponent extends AndroidInjector<MultiplayerContestActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MultiplayerContestActivity> {
        }
    }
}
