/*
 * Dagger module that declares a subcomponent for injecting AddFriendActivity instances. The
 * subcomponent has activity scope, and its builder comes from AndroidInjector.Builder.
 */
package com.braletor.joy.controller.add_friend.di;

import com.braletor.joy.controller.add_friend.AddFriendActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = AddFriendActivityModule.AddFriendActivitySubcomponent.class)
public abstract class AddFriendActivityModule {

    @Subcomponent
    @PerActivity
    public interface AddFriendActivitySubcomponent extends AndroidInjector<AddFriendActivity> {

        /**
         * The abstract builder lets Dagger create the subcomponent for a given AddFriendActivity.
         */
        @Subcomponent.Builder
        abstract class AddFriendActivitySubcomponentBuilder extends AndroidInjector.Builder<AddFriendActivity> {
        }
    }
}
