/*
 * Dagger module that provides a singleton InviteApi, created as a Retrofit proxy over the injected
 * shared Retrofit instance.
 */
package com.evlaza.model.invite.module;

import com.evlaza.model.invite.InviteApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class InviteApiModule {

    @Provides @Singleton InviteApi provideInviteApi(Retrofit retrofit) {
        return retrofit.create(InviteApi.class);
    }
}
