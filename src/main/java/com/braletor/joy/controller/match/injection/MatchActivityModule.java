/*
 * Declares a per-activity Dagger subcomponent whose AndroidInjector fills MatchActivity's @Inject
 * members; the nested Builder lets dagger.android create one whenever that activity is injected.
 */
package com.braletor.joy.controller.match.injection;

import com.braletor.joy.controller.match.MatchActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MatchActivityModule.MatchActivitySubcomponent.class)
public abstract class MatchActivityModule {
    @PerActivity
    @Subcomponent
    public interface MatchActivitySubcomponent extends AndroidInjector<MatchActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MatchActivity> {
        }
    }
}
