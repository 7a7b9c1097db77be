/*
 * Dagger module declaring a PerActivity-scoped subcomponent that injects FriendListFragment; the
 * nested Builder takes the fragment instance through AndroidInjector.Builder and creates the
 * subcomponent.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.fragment.FriendListFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FriendListFragmentModule.FriendListFragmentSubcomponent.class)
public abstract class FriendListFragmentModule {

  @PerActivity
  @Subcomponent
  public interface FriendListFragmentSubcomponent
      extends AndroidInjector<FriendListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FriendListFragment> {}
  }
}
