/*
 * Dagger module that registers a PerActivity-scoped subcomponent for HomeContestPagerFragment; the
 * nested Builder, extending AndroidInjector.Builder, receives the fragment and builds the injector
 * for its fields.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.fragment.HomeContestPagerFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = HomeContestPagerFragmentModule.HomeContestPagerFragmentSubcomponent.class)
public abstract class HomeContestPagerFragmentModule {

  @PerActivity
  @Subcomponent
  public interface HomeContestPagerFragmentSubcomponent
      extends AndroidInjector<HomeContestPagerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeContestPagerFragment> {}
  }
}
