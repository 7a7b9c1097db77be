/*
 * Builds a QuizViewModel on each get call from an EventBus, a QuizApi and a CashApi, drawn from
 * three providers in the constructor's argument order.
 */
package com.braletor.joy.controller.quiz.viewmodel;

import com.evlaza.model.cash.CashApi;
import com.evlaza.model.quiz.QuizApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class QuizViewModelFactory implements Factory<QuizViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<QuizApi> quizApiProvider;

  private final Provider<CashApi> cashApiProvider;

  public QuizViewModelFactory(
      Provider<EventBus> eventBusProvider,
      Provider<QuizApi> quizApiProvider,
      Provider<CashApi> cashApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.quizApiProvider = quizApiProvider;
    this.cashApiProvider = cashApiProvider;
  }

  /**
   * All three providers are queried on every call, so each get returns a new view model. Whether
   * its dependencies are shared depends on how the providers are scoped.
   */
  @Override
  public QuizViewModel get() {
    return new QuizViewModel(eventBusProvider.get(), quizApiProvider.get(), cashApiProvider.get());
  }

  /**
   * Does the same as the constructor, as a static entry point.
   */
  public static QuizViewModelFactory create(
      Provider<EventBus> eventBusProvider,
      Provider<QuizApi> quizApiProvider,
      Provider<CashApi> cashApiProvider) {
    return new QuizViewModelFactory(eventBusProvider, quizApiProvider, cashApiProvider);
  }
}
