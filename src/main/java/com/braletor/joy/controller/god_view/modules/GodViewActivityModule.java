/*
 * Declares a PerActivity-scoped Dagger subcomponent that injects GodViewActivity; its builder
 * comes from AndroidInjector.Builder, and the module lists it so that a parent component can
 * create it.
 */
package com.braletor.joy.controller.god_view.modules;

import com.braletor.joy.controller.god_view.GodViewActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = GodViewActivityModule.GodViewActivitySubcomponent.class)
public abstract class GodViewActivityModule {
    @PerActivity
    @Subcomponent
    public interface GodViewActivitySubcomponent extends AndroidInjector<GodViewActivity> {
        @Subcomponent.Builder
        abstract class GodViewActivitySubcomponentBuilder extends AndroidInjector.Builder<GodViewActivity> {

        }
    }
}
