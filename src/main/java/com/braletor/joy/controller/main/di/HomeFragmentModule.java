/*
 * Dagger module declaring a PerActivity-scoped AndroidInjector subcomponent for HomeFragment,
 * whose nested Builder binds the fragment instance before the subcomponent is built.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.fragment.HomeFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = HomeFragmentModule.HomeFragmentSubcomponent.class)
public abstract class HomeFragmentModule {

  @PerActivity
  @Subcomponent
  public interface HomeFragmentSubcomponent
      extends AndroidInjector<HomeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
  }
}
