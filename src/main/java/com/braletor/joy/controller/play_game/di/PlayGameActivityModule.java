/*
 * Dagger module that registers a subcomponent able to inject a PlayGameActivity through
 * dagger.android's AndroidInjector. The subcomponent is scoped with PerActivity.
 */
package com.braletor.joy.controller.play_game.di;

import com.braletor.joy.controller.play_game.PlayGameActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PlayGameActivityModule.PlayGameActivitySubcomponent.class)
public abstract class PlayGameActivityModule {

    @PerActivity
    @Subcomponent
    public interface PlayGameActivitySubcomponent extends AndroidInjector<PlayGameActivity> {
        /**
         * Builder inherits all its methods from AndroidInjector.Builder; Dagger generates the
         * implementation.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PlayGameActivity> {
        }
    }
}
