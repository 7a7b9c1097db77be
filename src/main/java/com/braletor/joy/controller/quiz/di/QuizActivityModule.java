/*
 * Registers a subcomponent that injects QuizActivity, so the activity's fields can be filled
 * through AndroidInjector.
 */
package com.braletor.joy.controller.quiz.di;

import com.braletor.joy.controller.quiz.QuizActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {QuizActivityModule.QuizActivitySubcomponent.class})
public abstract class QuizActivityModule {
  // Scoped PerActivity; the empty builder inherits all its behaviour from AndroidInjector.Builder
  // for QuizActivity.
  @Subcomponent @PerActivity
  public interface QuizActivitySubcomponent extends AndroidInjector<QuizActivity> {
    @Subcomponent.Builder
    abstract class QuizActivitySubcomponentBuilder extends AndroidInjector.Builder<QuizActivity> {

    }
  }

}
