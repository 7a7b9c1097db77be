/*
 * Dagger module that provides a singleton JoyFightsApi, which Retrofit creates from the injected
 * shared instance so it uses the same settings.
 */
package com.evlaza.model.joy_fights.module;

import com.evlaza.model.joy_fights.JoyFightsApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class JoyFightsApiModule {

    @Provides @Singleton JoyFightsApi provideJoyFightsApi(Retrofit retrofit) {
        return retrofit.create(JoyFightsApi.class);
    }
}
