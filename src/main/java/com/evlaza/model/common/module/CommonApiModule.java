/*
 * Dagger module supplying a singleton-scoped CommonApi, which the injected Retrofit creates from
 * the CommonApi interface.
 */
package com.evlaza.model.common.module;

import com.evlaza.model.common.CommonApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class CommonApiModule {

    @Provides @Singleton CommonApi provideCommonApi(Retrofit retrofit) {
        return retrofit.create(CommonApi.class);
    }
}
