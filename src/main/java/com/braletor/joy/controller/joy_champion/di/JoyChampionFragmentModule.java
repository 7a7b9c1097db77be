/*
 * Registers a PerActivity-scoped Dagger subcomponent for JoyChampionFragment. Its AndroidInjector
 * builder lets dagger.android create the injector that fills the fragment's @Inject fields when
 * the fragment is injected.
 */
package com.braletor.joy.controller.joy_champion.di;

import com.braletor.joy.controller.joy_champion.fragment.JoyChampionFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {
        JoyChampionFragmentModule.JoyChampionFragmentSubcomponent.class })
public abstract class JoyChampionFragmentModule {

    @PerActivity
    @Subcomponent
    public interface JoyChampionFragmentSubcomponent
            extends AndroidInjector<JoyChampionFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JoyChampionFragment> {

        }
    }

}
