/*
 * Dagger module that turns the single injected Retrofit into the two game service interfaces, each
 * built once and then shared because both providers are singleton-scoped.
 */
package com.evlaza.model.game.module;

import com.evlaza.model.game.GameApi;
import com.evlaza.model.game.GameSingleApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class GameApiModule {

    @Provides @Singleton GameApi provideGameApi(Retrofit retrofit) {
        return retrofit.create(GameApi.class);
    }

    @Provides @Singleton GameSingleApi provideGameSingleApi(Retrofit retrofit) {
        return retrofit.create(GameSingleApi.class);
    }
}
