/*
 * Dagger module that declares an activity-scoped subcomponent for injecting SearchUserFragment.
 * Its builder extends AndroidInjector.Builder, so Dagger can create the subcomponent for each
 * fragment instance.
 */
package com.braletor.joy.controller.add_friend.di;

import com.braletor.joy.controller.add_friend.events.SearchUserFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = AddFriendTabModule.AddFriendTabSubcomponent.class)
public abstract class AddFriendTabModule {

    @Subcomponent
    @PerActivity
    public interface AddFriendTabSubcomponent extends AndroidInjector<SearchUserFragment> {

        @Subcomponent.Builder
        abstract class AddFriendTabSubcomponentBuilder extends AndroidInjector.Builder<SearchUserFragment> {
        }
    }

}
