/*
 * Declares a PerActivity-scoped Dagger subcomponent that injects LocalGameFragment; its builder
 * comes from AndroidInjector.Builder, and the module's subcomponents attribute registers it with
 * any component that includes this module.
 */
package com.braletor.joy.controller.god_view.modules;

import com.braletor.joy.controller.god_view.fragment.LocalGameFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = GodViewSecondFragmentModule.GodViewSecondFragmentSubcomponent.class)
public abstract class GodViewSecondFragmentModule {
    @PerActivity
    @Subcomponent
    public interface GodViewSecondFragmentSubcomponent extends AndroidInjector<LocalGameFragment> {
        @Subcomponent.Builder
        abstract class GodViewSecondFragmentSubcomponentBuilder extends AndroidInjector.Builder<LocalGameFragment> {

        }
    }
}
