/*
 * Declares a PerActivity-scoped Dagger subcomponent that injects GodViewMenuFragment, built
 * through AndroidInjector.Builder; the subcomponents attribute makes it a child of whichever
 * component includes this module.
 */
package com.braletor.joy.controller.god_view.modules;

import com.braletor.joy.controller.god_view.fragment.GodViewMenuFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = GodViewFragmentModule.GodViewFragmentSubcomponent.class)
public abstract class GodViewFragmentModule {
    @PerActivity
    @Subcomponent
    public interface GodViewFragmentSubcomponent extends AndroidInjector<GodViewMenuFragment> {
        @Subcomponent.Builder
        abstract class GodViewFragmentSubcomponentBuilder extends AndroidInjector.Builder<GodViewMenuFragment> {

        }
    }
}
