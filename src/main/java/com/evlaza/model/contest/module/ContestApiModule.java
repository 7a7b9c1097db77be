/*
 * Dagger module that gives the graph one ContestApi for the singleton scope. It builds that
 * ContestApi by calling Retrofit.create on the Retrofit instance the graph supplies.
 */
package com.evlaza.model.contest.module;

import com.evlaza.model.contest.ContestApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ContestApiModule {

    @Provides @Singleton ContestApi provideContestApi(Retrofit retrofit) {
        return retrofit.create(ContestApi.class);
    }
}
