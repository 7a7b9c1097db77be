/*
 * Declares a per-activity Dagger subcomponent whose AndroidInjector fills GameResultFragment's
 * @Inject members; the nested Builder lets dagger.android create one for each fragment instance.
 */
package com.braletor.joy.controller.match.injection;

import com.braletor.joy.controller.match.fragment.GameResultFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = GameResultModule.GameResultSubcomponent.class)
public abstract class GameResultModule {
    @PerActivity
    @Subcomponent
    public interface GameResultSubcomponent extends AndroidInjector<GameResultFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<GameResultFragment> {
        }
    }
}
