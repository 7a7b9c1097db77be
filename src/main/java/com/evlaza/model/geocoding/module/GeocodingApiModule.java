package com.evlaza.model.geocoding.module;

import com.evlaza.model.geocoding.GeocodingApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class GeocodingApiModule {

    @Provides @Singleton GeocodingApi provideGeocodingApi(Retrofit retrofit) {
        return retrofit.create(GeocodingApi.class);
    }
}
