/*
 * Registers a Dagger subcomponent, scoped with PerActivity, that injects UpgradeActivity and is
 * created through the Dagger Android builder declared inside it.
 */
package com.braletor.joy.controller.upgrade.di;

import com.braletor.joy.controller.upgrade.UpgradeActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here lets any component that includes this module create it.
 */
@Module(subcomponents = UpgradeActivityModule.UpgradeActivitySubcomponent.class)
public abstract class UpgradeActivityModule {

    @PerActivity
    @Subcomponent
    public interface UpgradeActivitySubcomponent extends AndroidInjector<UpgradeActivity> {
        @Subcomponent.Builder
        abstract class UpgradeActivitySubcomponentBuilder extends AndroidInjector.Builder<UpgradeActivity> {
        }
    }
}
