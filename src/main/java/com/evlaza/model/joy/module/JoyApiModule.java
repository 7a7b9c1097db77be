/*
 * Dagger module that provides one singleton JoyApi, created by Retrofit from the injected shared
 * instance.
 */
package com.evlaza.model.joy.module;

import com.evlaza.model.joy.JoyApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class JoyApiModule {

    @Provides @Singleton JoyApi provideJoyApi(Retrofit retrofit) {
        return retrofit.create(JoyApi.class);
    }
}
