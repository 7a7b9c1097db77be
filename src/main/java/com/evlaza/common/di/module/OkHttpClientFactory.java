/*
 * Factory that asks NetworkModule for the base OkHttp client on each get call and turns a null
 * result into a NullPointerException.
 */
package com.evlaza.common.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * {@link dagger.internal.Factory} 实现.
 */
public final class OkHttpClientFactory implements Factory {
    private final NetworkModule module;

    public OkHttpClientFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return createOkHttpClient();
    }

    public OkHttpClient createOkHttpClient() {
        return Preconditions.checkNotNull(
                module.provideOkHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator that mirrors the constructor, the form used when providers are wired
     * together.
     */
    public static OkHttpClientFactory create(NetworkModule module) {
        return new OkHttpClientFactory(module);
    }
}
