/*
 * Dagger module that provides a singleton MessageApi, which Retrofit creates from the injected
 * shared instance so it uses the same settings.
 */
package com.evlaza.model.message.module;

import com.evlaza.model.message.MessageApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class MessageApiModule {

    @Provides @Singleton MessageApi provideMessageApi(Retrofit retrofit) {
        return retrofit.create(MessageApi.class);
    }
}
