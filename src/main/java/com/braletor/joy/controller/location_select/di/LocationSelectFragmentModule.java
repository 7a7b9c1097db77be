/*
 * Declares a Dagger subcomponent for LocationSelectFragment, also scoped PerActivity, with a
 * builder extending AndroidInjector.Builder. It is registered through this module's subcomponents
 * list so a parent component can build it.
 */
package com.braletor.joy.controller.location_select.di;

import com.braletor.joy.controller.location_select.fragment.LocationSelectFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;

@dagger.Module(subcomponents = LocationSelectFragmentModule.LocationSelectFragmentSubcomponent.class)
public abstract class LocationSelectFragmentModule {

    @PerActivity
    @Subcomponent
    public interface LocationSelectFragmentSubcomponent extends dagger.android.AndroidInjector<LocationSelectFragment> {

        @Subcomponent.Builder
        abstract class LocationSelectFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Builder<LocationSelectFragment> {

        }
    }
}
