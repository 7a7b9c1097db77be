/*
 * Dagger module that builds the bonus pool API through Retrofit.create, once per component scope,
 * from the injected Retrofit client.
 */
package com.evlaza.model.bonus_pool.module;

import com.evlaza.model.bonus_pool.BonusPoolApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class BonusPoolApiModule {

    @Provides @Singleton BonusPoolApi provideBonusPoolApi(Retrofit retrofit) {
        return retrofit.create(BonusPoolApi.class);
    }
}
