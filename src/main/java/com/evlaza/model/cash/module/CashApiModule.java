/*
 * Dagger module that supplies a singleton-scoped CashApi, built by the injected Retrofit from the
 * interface's endpoint annotations.
 */
package com.evlaza.model.cash.module;

import com.evlaza.model.cash.CashApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class CashApiModule {

    @Provides @Singleton CashApi provideCashApi(Retrofit retrofit) {
        return retrofit.create(CashApi.class);
    }
}
