/*
 * Dagger module that provides one singleton MultiMediaApi, which Retrofit creates from the
 * injected shared instance.
 */
package com.evlaza.model.multimedia;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class MultiMediaApiModule {

    @Provides @Singleton MultiMediaApi provideMultiMediaApi(Retrofit retrofit) {
        return retrofit.create(MultiMediaApi.class);
    }
}
