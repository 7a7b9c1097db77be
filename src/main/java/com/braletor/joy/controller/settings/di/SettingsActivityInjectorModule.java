/*
 * Declares a PerActivity-scoped Dagger subcomponent whose injector targets AboutFragment. It is
 * listed in this module's subcomponents attribute, so a component that includes the module can
 * build it with the nested Builder extending AndroidInjector.Builder.
 */
package com.braletor.joy.controller.settings.di;

import com.braletor.joy.controller.settings.fragment.AboutFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SettingsActivityInjectorModule.SettingsActivitySubcomponent.class)
public abstract class SettingsActivityInjectorModule {

    @PerActivity
    @Subcomponent
    public interface SettingsActivitySubcomponent extends AndroidInjector<AboutFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AboutFragment> {
        }
    }
}
