/*
 * Registers a @PerActivity-scoped Dagger subcomponent whose builder, inherited from
 * AndroidInjector.Builder, takes a GameDetailFragment instance and fills its @Inject fields,
 * eventBus and adRewardRepository.
 */
package com.braletor.joy.controller.training.module;

import com.braletor.joy.controller.training.fragment.GameDetailFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = GameDetailModule.GameDetailSubcomponent.class)
public abstract class GameDetailModule {
    @PerActivity
    @Subcomponent
    public interface GameDetailSubcomponent extends AndroidInjector<GameDetailFragment> {
        @Subcomponent.Builder
        abstract class GameDetailSubcomponentBuilder extends AndroidInjector.Builder<GameDetailFragment> {}
    }
}
