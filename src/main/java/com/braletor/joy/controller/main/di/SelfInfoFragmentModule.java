/*
 * Dagger module that registers a PerActivity-scoped subcomponent able to inject SelfInfoFragment;
 * its nested Builder accepts the fragment through AndroidInjector.Builder and creates the
 * subcomponent.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.fragment.SelfInfoFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = SelfInfoFragmentModule.SelfInfoFragmentSubcomponent.class
)
public abstract class SelfInfoFragmentModule {
  @PerActivity
  @Subcomponent
  public interface SelfInfoFragmentSubcomponent extends AndroidInjector<SelfInfoFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelfInfoFragment>{}
  }
}
