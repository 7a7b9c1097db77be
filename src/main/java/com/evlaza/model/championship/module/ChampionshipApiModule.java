/*
 * Dagger module providing a singleton-scoped ChampionshipApi, which the injected Retrofit creates
 * from the ChampionshipApi interface.
 */
package com.evlaza.model.championship.module;

import com.evlaza.model.championship.ChampionshipApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ChampionshipApiModule {

    @Provides @Singleton ChampionshipApi provideChampionshipApi(Retrofit retrofit) {
        return retrofit.create(ChampionshipApi.class);
    }
}
