/*
 * Declares a PerActivity-scoped Dagger subcomponent whose injector fills SelectContestActivity's
 * injected fields. It is listed in this module's subcomponents attribute, so any component that
 * includes the module can create it through the nested Builder.
 */
package com.braletor.joy.controller.select_contest.di;

import com.braletor.joy.controller.select_contest.SelectContestActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SelectContestModule.SelectContestSubcomponent.class)
public abstract class SelectContestModule {

    @PerActivity
    @Subcomponent
    public interface SelectContestSubcomponent extends AndroidInjector<SelectContestActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectContestActivity> {
        }
    }
}
