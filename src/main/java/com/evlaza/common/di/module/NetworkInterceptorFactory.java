/*
 * Dagger-style factory for the AuthInterceptor: each get call fetches the current OkHttpConfigBase
 * and passes it to NetworkModule.provideNetInterceptor, which wraps it in a new interceptor.
 */
package com.evlaza.common.di.module;

import javax.inject.Provider;

import com.evlaza.common.di.module.config.OkHttpConfigBase;
import com.evlaza.common.utils.net.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkInterceptorFactory implements Factory {
    private final NetworkModule module;
    private final Provider<OkHttpConfigBase> configProvider;

    public NetworkInterceptorFactory(NetworkModule module, Provider<OkHttpConfigBase> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return createNetInterceptor();
    }

    /**
     * The call itself builds a new interceptor every time, so any caching depends on how this
     * factory is wrapped; a null result throws a NullPointerException.
     */
    public AuthInterceptor createNetInterceptor() {
        return Preconditions.checkNotNull(
                module.provideNetInterceptor(configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkInterceptorFactory create(
            NetworkModule module, Provider<OkHttpConfigBase> configProvider) {
        return new NetworkInterceptorFactory(module, configProvider);
    }
}
