/*
 * Declares a PerActivity-scoped Dagger subcomponent whose injector fills SettingsActivity's
 * injected fields. It is registered through this module's subcomponents attribute, so a component
 * that includes the module can create it through the nested Builder.
 */
package com.braletor.joy.controller.settings.di;

import com.braletor.joy.controller.settings.SettingsActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SettingsActivityModule.SettingsActivitySubcomponentModule.class)
public abstract class SettingsActivityModule {

    @PerActivity
    @Subcomponent
    public interface SettingsActivitySubcomponentModule extends AndroidInjector<SettingsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {
        }
    }
}
