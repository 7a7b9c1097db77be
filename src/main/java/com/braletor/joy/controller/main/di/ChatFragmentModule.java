/*
 * Dagger module that declares a PerActivity-scoped AndroidInjector subcomponent for ChatFragment,
 * whose nested Builder binds the fragment instance before the injector is built.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.fragment.ChatFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ChatFragmentModule.ChatFragmentSubcomponent.class)
public abstract class ChatFragmentModule {

  @PerActivity
  @Subcomponent
  public interface ChatFragmentSubcomponent
      extends AndroidInjector<ChatFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatFragment> {}
  }
}
