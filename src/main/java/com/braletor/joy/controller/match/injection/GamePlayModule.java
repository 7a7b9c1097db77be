/*
 * Declares a per-activity Dagger subcomponent that injects GamePlayFragment's @Inject fields
 * (EventBus, GameDownloader, EnergyCycleWindow); its Builder lets dagger.android build one for
 * each fragment instance.
 */
package com.braletor.joy.controller.match.injection;

import com.braletor.joy.controller.match.fragment.GamePlayFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = GamePlayModule.GamePlaySubcomponent.class)
public abstract class GamePlayModule {
    @PerActivity
    @Subcomponent
    public interface GamePlaySubcomponent extends AndroidInjector<GamePlayFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GamePlayFragment> {
        }
    }
}
