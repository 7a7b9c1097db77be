/*
 * Dagger-style factory that builds Gson on each get call by passing the config from
 * gsonConfigProvider to NetworkModule.provideGson.
 */
package com.evlaza.common.di.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import com.evlaza.common.di.module.config.GsonConfigBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
    private final NetworkModule module;
    private final Provider<GsonConfigBase> gsonConfigProvider;

    public GsonFactory(NetworkModule module, Provider<GsonConfigBase> gsonConfigProvider) {
        this.module = module;
        this.gsonConfigProvider = gsonConfigProvider;
    }

    @Override
    public Object get() {
        return createGson();
    }

    /**
     * If the module returns null, checkNotNull throws a NullPointerException with the given
     * message instead of returning null.
     */
    public Gson createGson() {
        return Preconditions.checkNotNull(
                module.provideGson(gsonConfigProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GsonFactory create(
            NetworkModule module, Provider<GsonConfigBase> gsonConfigProvider) {
        return new GsonFactory(module, gsonConfigProvider);
    }
}
