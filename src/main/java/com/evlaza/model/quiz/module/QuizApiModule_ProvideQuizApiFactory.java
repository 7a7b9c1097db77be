/*
 * Supplies a QuizApi to Dagger by asking the module to build one from the Retrofit instance the
 * provider returns on each get call. The static create and proxy methods lead to the same module
 * call, and both reject a null result.
 */
package com.evlaza.model.quiz.module;

import com.evlaza.model.quiz.QuizApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class QuizApiModule_ProvideQuizApiFactory
    implements Factory<QuizApi> {
  private final QuizApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public QuizApiModule_ProvideQuizApiFactory(
      QuizApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuizApi get() {
    // The Retrofit provider is read here rather than in the constructor, so Retrofit is resolved
    // only when a QuizApi is requested; a null from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideQuizApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QuizApiModule_ProvideQuizApiFactory create(
      QuizApiModule module, Provider<Retrofit> retrofitProvider) {
    return new QuizApiModule_ProvideQuizApiFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link QuizApiModule#provideQuizApi(Retrofit)}.
   */
  public static QuizApi proxyProvideQuizApi(QuizApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideQuizApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
