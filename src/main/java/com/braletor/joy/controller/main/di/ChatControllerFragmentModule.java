/*
 * Dagger module that registers a PerActivity-scoped subcomponent for ChatControllerFragment; the
 * nested Builder, extending AndroidInjector.Builder, receives the fragment and produces the
 * injector that fills its fields.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.fragment.ChatControllerFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ChatControllerFragmentModule.ChatControllerFragmentSubcomponent.class
)
public abstract class ChatControllerFragmentModule {

  @PerActivity
  @Subcomponent
  public interface ChatControllerFragmentSubcomponent
      extends AndroidInjector<ChatControllerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatControllerFragment> {
    }
  }
}
