/*
 * Supplies one shared AdRewardApi, created by Retrofit from the interface, to the Dagger graph.
 */
package com.evlaza.model.ad.module;

import com.evlaza.model.ad.AdRewardApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class AdRewardApiModule {

    @Provides @Singleton AdRewardApi provideAdRewardApi(Retrofit retrofit) {
        return retrofit.create(AdRewardApi.class);
    }
}
