/*
 * Dagger module that provides one singleton MultiFightApi, which Retrofit creates from the
 * injected shared instance.
 */
package com.evlaza.model.multi_fight;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class MultiFightApiModule {

    @Provides @Singleton MultiFightApi provideMultiFightApi(Retrofit retrofit) {
        return retrofit.create(MultiFightApi.class);
    }
}
