/*
 * Supplies the two HTTP API interfaces to the Dagger graph. Each one is built from the Retrofit
 * instance the graph provides and is scoped @Singleton, so the component reuses one proxy.
 */
package com.evlaza.model.user_info.module;

import com.evlaza.model.user_info.FriendshipApi;
import com.evlaza.model.user_info.UserInfoApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class UserInfoModule {

    @Provides @Singleton UserInfoApi provideUserInfoApi(Retrofit retrofit) {
        return retrofit.create(UserInfoApi.class);
    }

    @Provides @Singleton FriendshipApi provideFriendshipApi(Retrofit retrofit) {
        return retrofit.create(FriendshipApi.class);
    }

}
