/*
 * Declares the subcomponent that performs field injection on QuizFragment, listed under
 * subcomponents so a parent component can create it.
 */
package com.braletor.joy.controller.quiz.di;

import com.braletor.joy.controller.quiz.fragment.QuizFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {QuizFragmentModule.QuizFragmentSubcomponent.class})
public abstract class QuizFragmentModule {
  // Uses the PerActivity scope; the builder adds nothing beyond AndroidInjector.Builder.
  @Subcomponent @PerActivity
  public interface QuizFragmentSubcomponent extends AndroidInjector<QuizFragment> {
    @Subcomponent.Builder
    abstract class QuizFragmentSubcomponentBuilder extends AndroidInjector.Builder<QuizFragment> {

    }
  }

}
