/*
 * Dagger module that registers a PerActivity-scoped subcomponent for injecting MainActivity; the
 * nested Builder takes the activity through AndroidInjector.Builder and builds that subcomponent.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.MainActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MainActivityModule.MainActivitySubcomponent.class)
public abstract class MainActivityModule {

  @PerActivity
  @Subcomponent
  public interface MainActivitySubcomponent
      extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {
    }
  }
}
