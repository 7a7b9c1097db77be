/*
 * Dagger module that registers a subcomponent able to inject a PlayGameFragment through
 * dagger.android's AndroidInjector. The subcomponent is scoped with PerActivity.
 */
package com.braletor.joy.controller.play_game.di;

import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PlayGameFragmentModule.PlayGameFragmentSubcomponent.class)
public abstract class PlayGameFragmentModule {

    @PerActivity
    @Subcomponent
    public interface PlayGameFragmentSubcomponent extends AndroidInjector<PlayGameFragment> {
        /**
         * Builder inherits all its methods from AndroidInjector.Builder; Dagger generates the
         * implementation.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PlayGameFragment> {
        }
    }
}
