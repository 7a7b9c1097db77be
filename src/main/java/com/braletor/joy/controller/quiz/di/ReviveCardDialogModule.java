/*
 * Declares the subcomponent that injects ReviveCardDialog and attaches it to this module, so a
 * parent component can build the dialog's injector.
 */
package com.braletor.joy.controller.quiz.di;

import com.braletor.joy.controller.quiz.fragment.ReviveCardDialog;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {ReviveCardDialogModule.ReviveCardDialogSubcomponent.class})
public abstract class ReviveCardDialogModule {
  // Uses the PerActivity scope; the empty builder inherits all behaviour from
  // AndroidInjector.Builder.
  @Subcomponent @PerActivity
  public interface ReviveCardDialogSubcomponent extends AndroidInjector<ReviveCardDialog> {
    @Subcomponent.Builder
    abstract class ReviveCardDialogSubcomponentBuilder extends AndroidInjector.Builder<ReviveCardDialog> {

    }
  }

}
