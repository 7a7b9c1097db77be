/*
 * Declares the Dagger subcomponent that injects SplashActivity. Each instance it builds is
 * @PerActivity scoped, so such bindings are shared within one activity, and its Builder takes the
 * activity through AndroidInjector.Builder.
 */
package com.braletor.joy.controller.splash.di;

import com.braletor.joy.controller.splash.SplashActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SplashActivityModule.SplashActivitySubcomponent.class)
public abstract class SplashActivityModule {

  @PerActivity
  @Subcomponent
  public interface SplashActivitySubcomponent
      extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
    }
  }
}
