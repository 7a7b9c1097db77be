/*
 * Dagger module that declares a PerActivity-scoped subcomponent injecting FriendPagerFragment. The
 * injector fills the fragment's EventBus, OnlineManager and AdRewardRepository fields through the
 * dagger.android builder.
 */
package com.braletor.joy.controller.friends.di;

import com.braletor.joy.controller.friends.fragment.FriendPagerFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;

@dagger.Module(subcomponents = FriendPagerFragmentModule.FriendPagerFragmentSubcomponent.class)
public abstract class FriendPagerFragmentModule {

  @PerActivity
  @Subcomponent
  public interface FriendPagerFragmentSubcomponent extends dagger.android.AndroidInjector<FriendPagerFragment> {

    @Subcomponent.Builder
    abstract class FriendPagerFragmentSubcomponentBuilder
        extends dagger.android.AndroidInjector.Builder<FriendPagerFragment> {}
  }
}
