/*
 * Declares the Dagger subcomponent that injects ChampionshipActivity. It is scoped with
 * PerActivity, its builder extends AndroidInjector.Builder, and listing it in the module's
 * subcomponents lets a parent component create it.
 */
package com.braletor.joy.controller.championship.module;

import com.braletor.joy.controller.championship.ChampionshipActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ChampionshipActivityModule.ChampionshipActivitySubcomponent.class})
public abstract class ChampionshipActivityModule {

    @PerActivity
    @Subcomponent
    public interface ChampionshipActivitySubcomponent extends AndroidInjector<ChampionshipActivity> {
        @Subcomponent.Builder
        abstract class ChampionshipActivitySubcomponentBuilder extends AndroidInjector.Builder<ChampionshipActivity> {}
    }
}
