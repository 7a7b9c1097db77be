/*
 * Dagger module that declares an activity-scoped subcomponent for injecting AddFriendFragment. Its
 * builder extends AndroidInjector.Builder, so Dagger can create the subcomponent for a given
 * fragment instance.
 */
package com.braletor.joy.controller.add_friend.di;

import com.braletor.joy.controller.add_friend.events.AddFriendFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = AddFriendFragmentModule.AddFriendFragmentSubcomponent.class)
public abstract class AddFriendFragmentModule {
    @Subcomponent
    @PerActivity
    public interface AddFriendFragmentSubcomponent extends AndroidInjector<AddFriendFragment> {
        @Subcomponent.Builder
        abstract class AddFriendFragmentSubcomponentBuilder extends AndroidInjector.Builder<AddFriendFragment> {
        }
    }
}
