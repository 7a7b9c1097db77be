/*
 * Provides the subcomponent that injects QuizRunFragment's fields, registered through this
 * module's subcomponents list for use by a parent component.
 */
package com.braletor.joy.controller.quiz.di;

import com.braletor.joy.controller.quiz.fragment.QuizRunFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {QuizRunFragmentModule.QuizRunFragmentSubcomponent.class})
public abstract class QuizRunFragmentModule {
  // Carries the PerActivity scope; the builder declares no members of its own.
  @Subcomponent @PerActivity
  public interface QuizRunFragmentSubcomponent extends AndroidInjector<QuizRunFragment> {
    @Subcomponent.Builder
    abstract class QuizRunFragmentSubcomponentBuilder extends AndroidInjector.Builder<QuizRunFragment> {

    }
  }

}
