/*
 * Makes the bindings of QuizApiModule available to any component that installs this module.
 */
package com.braletor.joy.controller.quiz.di;

import com.evlaza.model.quiz.module.QuizApiModule;

import dagger.Module;

@Module(includes = {QuizApiModule.class})
public abstract class QuizApiBindingModule {

}
