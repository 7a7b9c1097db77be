/*
 * Empty Dagger module, so it adds no bindings to any component that includes it.
 */
package com.braletor.joy.controller.settings.di;

import dagger.Module;

@Module
public abstract class SettingsBaseModule {

}
