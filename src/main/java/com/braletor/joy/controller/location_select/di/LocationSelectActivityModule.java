/*
 * Declares a Dagger subcomponent, scoped PerActivity, whose AndroidInjector injects a
 * LocationSelectActivity. Its builder takes the activity instance, and listing it in the module's
 * subcomponents lets a parent component create it.
 */
package com.braletor.joy.controller.location_select.di;

import com.braletor.joy.controller.location_select.LocationSelectActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;

@dagger.Module(subcomponents = LocationSelectActivityModule.LocationSelectActivitySubcomponent.class)
public abstract class LocationSelectActivityModule {

    @PerActivity
    @Subcomponent
    public interface LocationSelectActivitySubcomponent extends dagger.android.AndroidInjector<LocationSelectActivity> {

        @Subcomponent.Builder
        abstract class LocationSelectActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Builder<LocationSelectActivity> {

        }
    }
}
