/*
 * Builds LocationRepository instances for Dagger from a context provider and a Gson provider.
 */
package com.braletor.joy.widget.location;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepositoryFactory implements Factory<LocationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LocationRepositoryFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocationRepository get() {
    // Every call creates a new repository, so each one has its own caches.
    return newInstance();
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static LocationRepositoryFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new LocationRepositoryFactory(contextProvider, gsonProvider);
  }

  public LocationRepository newInstance() {
    // Reads both providers on each call, the context first.
    return new LocationRepository(contextProvider.get(), gsonProvider.get());
  }
}
