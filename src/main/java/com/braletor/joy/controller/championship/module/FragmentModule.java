/*
 * Declares a PerActivity-scoped Dagger subcomponent that injects ChampionshipFragment, with a
 * builder based on AndroidInjector.Builder, registered through this module's subcomponents list.
 */
package com.braletor.joy.controller.championship.module;

import com.braletor.joy.controller.championship.fragment.ChampionshipFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {FragmentModule.FragmentSubcomponent.class})
public abstract class FragmentModule {

    @PerActivity
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<ChampionshipFragment> {
        @Subcomponent.Builder
        abstract class FragmentSubcomponentBuilder extends AndroidInjector.Builder<ChampionshipFragment> {}
    }
}
