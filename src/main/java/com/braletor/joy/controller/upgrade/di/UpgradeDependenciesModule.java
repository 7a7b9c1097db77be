/*
 * A Dagger module with no bindings of its own.
 */
package com.braletor.joy.controller.upgrade.di;

import dagger.Module;

@Module
public abstract class UpgradeDependenciesModule {
}
