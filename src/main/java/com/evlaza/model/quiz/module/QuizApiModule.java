/*
 * Dagger module that provides a singleton QuizApi, which Retrofit creates from the injected shared
 * Retrofit instance.
 */
package com.evlaza.model.quiz.module;

import com.evlaza.model.quiz.QuizApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class QuizApiModule {

    @Provides @Singleton QuizApi provideQuizApi(Retrofit retrofit) {
        return retrofit.create(QuizApi.class);
    }
}
