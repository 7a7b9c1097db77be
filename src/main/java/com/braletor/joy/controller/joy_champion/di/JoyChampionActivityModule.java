/*
 * Declares a Dagger module whose one member is the PerActivity-scoped JoyChampionActivity
 * subcomponent. Its AndroidInjector builder lets dagger.android create the injector that fills the
 * activity's @Inject eventBus field.
 */
package com.braletor.joy.controller.joy_champion.di;

import com.braletor.joy.controller.joy_champion.JoyChampionActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {
        JoyChampionActivityModule.JoyChampionActivitySubcomponent.class })
public abstract class JoyChampionActivityModule {

    @PerActivity
    @Subcomponent
    public interface JoyChampionActivitySubcomponent
            extends AndroidInjector<JoyChampionActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JoyChampionActivity> {

        }
    }

}
