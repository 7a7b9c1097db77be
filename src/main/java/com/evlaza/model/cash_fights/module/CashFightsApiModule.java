/*
 * Dagger module providing a singleton-scoped CashFightsApi, which the injected Retrofit creates
 * from the CashFightsApi interface.
 */
package com.evlaza.model.cash_fights.module;

import com.evlaza.model.cash_fights.CashFightsApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class CashFightsApiModule {

    @Provides @Singleton CashFightsApi provideCashFightsApi(Retrofit retrofit) {
        return retrofit.create(CashFightsApi.class);
    }
}
