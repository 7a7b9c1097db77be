/*
 * Declares a per-activity Dagger subcomponent whose AndroidInjector fills ContestPrivilegeDialog's
 * @Inject fields, such as its EventBus; the nested Builder lets dagger.android create one per
 * dialog instance.
 */
package com.braletor.joy.controller.match.injection;

import com.braletor.joy.controller.match.fragment.ContestPrivilegeDialog;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ContestPrivilegeModule.ContestPrivilegeSubcomponent.class)
public abstract class ContestPrivilegeModule {
    @PerActivity
    @Subcomponent
    public interface ContestPrivilegeSubcomponent extends AndroidInjector<ContestPrivilegeDialog> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ContestPrivilegeDialog> {
        }
    }
}
