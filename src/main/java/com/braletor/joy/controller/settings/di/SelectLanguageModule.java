/*
 * Declares a PerActivity-scoped Dagger subcomponent whose injector fills SelectLanguageFragment's
 * injected fields. It is listed in this module's subcomponents attribute, so a component that
 * includes the module can create it through the nested Builder.
 */
package com.braletor.joy.controller.settings.di;

import com.braletor.joy.controller.settings.fragment.SelectLanguageFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SelectLanguageModule.SelectLanguageSubcomponent.class)
public abstract class SelectLanguageModule {

    @PerActivity
    @Subcomponent
    public interface SelectLanguageSubcomponent extends AndroidInjector<SelectLanguageFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectLanguageFragment> {
        }
    }
}
