/*
 * Declares the injector subcomponent for QuizReadyFragment and attaches it to this module, so an
 * including component can build it.
 */
package com.braletor.joy.controller.quiz.di;

import com.braletor.joy.controller.quiz.fragment.QuizReadyFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = {QuizReadyFragmentModule.QuizReadyFragmentSubcomponent.class})
public abstract class QuizReadyFragmentModule {
  // PerActivity-scoped; the empty builder relies entirely on AndroidInjector.Builder for
  // QuizReadyFragment.
  @Subcomponent
  @PerActivity
  public interface QuizReadyFragmentSubcomponent extends AndroidInjector<QuizReadyFragment> {
    @Subcomponent.Builder
    abstract class QuizReadyFragmentSubcomponentBuilder extends AndroidInjector.Builder<QuizReadyFragment> {

    }
  }
}
