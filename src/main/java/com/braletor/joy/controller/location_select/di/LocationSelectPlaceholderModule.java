/*
 * A Dagger module that contributes no bindings.
 */
package com.braletor.joy.controller.location_select.di;

@dagger.Module
public abstract class LocationSelectPlaceholderModule {
}
