/*
 * Dagger module that builds the card balance API through Retrofit.create, once per component
 * scope, from the injected Retrofit client.
 */
package com.evlaza.model.card_balance.module;

import com.evlaza.model.card_balance.CardBalanceApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class CardBalanceApiModule {

    @Provides @Singleton CardBalanceApi provideCardBalanceApi(Retrofit retrofit) {
        return retrofit.create(CardBalanceApi.class);
    }
}
