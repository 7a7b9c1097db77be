/*
 * Dagger module whose only content is a PerActivity-scoped subcomponent for MainFragment; the
 * nested Builder, extending AndroidInjector.Builder, receives the fragment and builds its
 * injector.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.fragment.MainFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = MainFragmentModule.MainFragmentSubcomponent.class
)
public abstract class MainFragmentModule {

  @PerActivity
  @Subcomponent
  public interface MainFragmentSubcomponent
      extends AndroidInjector<MainFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainFragment> {
    }
  }
}
