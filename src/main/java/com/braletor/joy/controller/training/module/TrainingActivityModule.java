/*
 * Registers a @PerActivity-scoped Dagger subcomponent for TrainingActivity; its builder, inherited
 * from AndroidInjector.Builder, takes the activity instance, and the subcomponent injects its
 * @Inject members when the activity is injected.
 */
package com.braletor.joy.controller.training.module;

import com.braletor.joy.controller.training.TrainingActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = TrainingActivityModule.TrainingActivitySubcomponent.class)
public abstract class TrainingActivityModule {
    @PerActivity
    @Subcomponent
    public interface TrainingActivitySubcomponent extends AndroidInjector<TrainingActivity> {
        @Subcomponent.Builder
        abstract class TrainingActivitySubcomponentBuilder extends AndroidInjector.Builder<TrainingActivity> {}
    }
}
