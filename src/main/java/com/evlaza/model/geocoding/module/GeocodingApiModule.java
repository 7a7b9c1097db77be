package com.evlaza.model.geocoding.module;

import com.evlaza.model.geocoding.GeocodingApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class GeocodingApiModule {
    /** The geocoding web API's host is the system property joy.geocoding.url when it is set. */
    public static final String HOST_PROPERTY = "joy.geocoding.url";
    public static final String DEFAULT_HOST = "https://maps.googleapis.com/";

    @Provides @Singleton GeocodingApi provideGeocodingApi(Retrofit retrofit) {
        return retrofit.newBuilder().baseUrl(System.getProperty(HOST_PROPERTY, DEFAULT_HOST)).build().create(GeocodingApi.class);
    }
}
