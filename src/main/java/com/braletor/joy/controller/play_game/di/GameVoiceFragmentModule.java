/*
 * Dagger module that registers a subcomponent able to inject a GameVoiceFragment through
 * dagger.android's AndroidInjector. The subcomponent is scoped with PerActivity.
 */
package com.braletor.joy.controller.play_game.di;

import com.braletor.joy.controller.play_game.fragment.GameVoiceFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = GameVoiceFragmentModule.GameVoiceFragmentSubcomponent.class)
public abstract class GameVoiceFragmentModule {

    @PerActivity
    @Subcomponent
    public interface GameVoiceFragmentSubcomponent extends AndroidInjector<GameVoiceFragment> {
        /**
         * Builder inherits all its methods from AndroidInjector.Builder; Dagger generates the
         * implementation.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GameVoiceFragment> {
        }
    }
}
