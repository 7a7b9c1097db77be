/*
 * Declares to Dagger a subcomponent that injects TopNotifyFragment. Its builder follows
 * AndroidInjector.Builder, which takes the fragment instance before build, and the subcomponent
 * carries the PerActivity scope.
 */
package com.braletor.joy.push.injection;

import com.braletor.joy.push.TopNotifyFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = TopNotifyModule.TopNotifyFragmentSubcomponent.class)
public abstract class TopNotifyModule {

  @PerActivity
  @Subcomponent
  public interface TopNotifyFragmentSubcomponent extends AndroidInjector<TopNotifyFragment> {

    @Subcomponent.Builder
    abstract class TopNotifyFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<TopNotifyFragment> {

    }

  }
}
