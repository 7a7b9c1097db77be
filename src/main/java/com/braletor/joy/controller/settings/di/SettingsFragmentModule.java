/*
 * Declares a PerActivity-scoped Dagger subcomponent whose injector fills SettingsFragment's
 * injected fields, such as the event bus and overlay window. It is listed in this module's
 * subcomponents attribute, so an including component can create it through the nested Builder.
 */
package com.braletor.joy.controller.settings.di;

import com.braletor.joy.controller.settings.fragment.SettingsFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SettingsFragmentModule.SettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentModule {

    @PerActivity
    @Subcomponent
    public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {
        }
    }
}
