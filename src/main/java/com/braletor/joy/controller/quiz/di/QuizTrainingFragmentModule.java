/*
 * Sets up field injection for QuizTrainingFragment through a subcomponent, which this module lists
 * so that a component including it can create that injector.
 */
package com.braletor.joy.controller.quiz.di;

import com.braletor.joy.controller.quiz.fragment.QuizTrainingFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {QuizTrainingFragmentModule.QuizTrainingFragmentSubcomponent.class})
public abstract class QuizTrainingFragmentModule {
  // Scoped PerActivity; the nested builder takes everything from AndroidInjector.Builder for
  // QuizTrainingFragment.
  @Subcomponent @PerActivity
  public interface QuizTrainingFragmentSubcomponent extends AndroidInjector<QuizTrainingFragment> {
    @Subcomponent.Builder
    abstract class QuizTrainingFragmentSubcomponentBuilder extends AndroidInjector.Builder<QuizTrainingFragment> {

    }
  }

}
