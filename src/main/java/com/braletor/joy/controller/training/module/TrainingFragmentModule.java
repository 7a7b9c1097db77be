/*
 * Registers a @PerActivity-scoped Dagger subcomponent for TrainingFragment; its builder, inherited
 * from AndroidInjector.Builder, takes the fragment instance, and the subcomponent fills its
 * @Inject eventBus field.
 */
package com.braletor.joy.controller.training.module;

import com.braletor.joy.controller.training.fragment.TrainingFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = TrainingFragmentModule.TrainingFragmentSubcomponent.class)
public abstract class TrainingFragmentModule {
    @PerActivity
    @Subcomponent
    public interface TrainingFragmentSubcomponent extends AndroidInjector<TrainingFragment> {
        @Subcomponent.Builder
        abstract class TrainingFragmentSubcomponentBuilder extends AndroidInjector.Builder<TrainingFragment> {}
    }
}
