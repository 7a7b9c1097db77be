/*
 * Supplies the GeocodingApi instance by handing the Retrofit object from retrofitProvider to
 * module.provideGeocodingApi and rejecting a null result with a NullPointerException that carries
 * the given message. create wraps a module and a provider in a factory. Each get call asks the
 * provider again and calls the module method again, so whether callers share one instance depends
 * on those two.
 */
package com.evlaza.model.geocoding.module;

import com.evlaza.model.geocoding.GeocodingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GeocodingApiModule_ProvideGeocodingApiFactory implements Factory<GeocodingApi> {
    private final GeocodingApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public GeocodingApiModule_ProvideGeocodingApiFactory(GeocodingApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public GeocodingApi get() {
        // Fetches a Retrofit on every call; this factory caches nothing itself.
        return Preconditions.checkNotNull(module.provideGeocodingApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GeocodingApiModule_ProvideGeocodingApiFactory create(GeocodingApiModule module, Provider<Retrofit> retrofitProvider) {
        return new GeocodingApiModule_ProvideGeocodingApiFactory(module, retrofitProvider);
    }

    /**
     * Applies the same null check as get, but takes the module and Retrofit directly instead of
     * going through a provider.
     */
    public static GeocodingApi proxyProvideGeocodingApi(GeocodingApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideGeocodingApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
