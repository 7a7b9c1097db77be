/*
 * Dagger module that declares a PerActivity-scoped subcomponent injecting FriendsFragment. Its
 * builder follows the dagger.android AndroidInjector pattern, so a parent component that includes
 * this module can create the injector.
 */
package com.braletor.joy.controller.friends.di;

import com.braletor.joy.controller.friends.fragment.FriendsFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;

@dagger.Module(subcomponents = FriendListFragmentModule.FriendListFragmentSubcomponent.class)
public abstract class FriendListFragmentModule {

  @PerActivity
  @Subcomponent
  public interface FriendListFragmentSubcomponent extends dagger.android.AndroidInjector<FriendsFragment> {

    @Subcomponent.Builder
    abstract class FriendListFragmentSubcomponentBuilder
        extends dagger.android.AndroidInjector.Builder<FriendsFragment> {}
  }
}
