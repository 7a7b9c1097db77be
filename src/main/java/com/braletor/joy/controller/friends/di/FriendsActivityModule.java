/*
 * Dagger module that declares a PerActivity-scoped subcomponent injecting FriendsActivity. Its
 * AndroidInjector builder lets a parent component that includes this module inject the activity's
 * EventBus.
 */
package com.braletor.joy.controller.friends.di;

import com.braletor.joy.controller.friends.FriendsActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;

@dagger.Module(subcomponents = FriendsActivityModule.FriendsActivitySubcomponent.class)
public abstract class FriendsActivityModule {

  @PerActivity
  @Subcomponent
  public interface FriendsActivitySubcomponent extends dagger.android.AndroidInjector<FriendsActivity> {

    @Subcomponent.Builder
    abstract class FriendsActivitySubcomponentBuilder
        extends dagger.android.AndroidInjector.Builder<FriendsActivity> {
    }
  }
}
