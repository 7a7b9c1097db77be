/*
 * Builds CurrentLocationProvider instances for Dagger from three providers: one for the context,
 * one for the geocoding API and one for Gson.
 */
package com.braletor.joy.widget.location;

import android.content.Context;

import com.google.gson.Gson;
import com.evlaza.model.geocoding.GeocodingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentLocationProviderFactory implements Factory<CurrentLocationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<GeocodingApi> geocodingApiProvider;

  private final Provider<Gson> gsonProvider;

  public CurrentLocationProviderFactory(
      Provider<Context> contextProvider,
      Provider<GeocodingApi> geocodingApiProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.geocodingApiProvider = geocodingApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CurrentLocationProvider get() {
    // Every call builds a new provider object; this factory keeps no instance.
    return newInstance();
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static CurrentLocationProviderFactory create(
      Provider<Context> contextProvider,
      Provider<GeocodingApi> geocodingApiProvider,
      Provider<Gson> gsonProvider) {
    return new CurrentLocationProviderFactory(contextProvider, geocodingApiProvider, gsonProvider);
  }

  public CurrentLocationProvider newInstance() {
    // Reads each provider once per call, in constructor parameter order.
    return new CurrentLocationProvider(contextProvider.get(), geocodingApiProvider.get(), gsonProvider.get());
  }
}
